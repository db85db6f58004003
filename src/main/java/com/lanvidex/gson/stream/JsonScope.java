/*
 * Enumerates eight package-private scope constants, from EMPTY_ARRAY through CLOSED.
 */
package com.lanvidex.gson.stream;

enum JsonScope {

  EMPTY_ARRAY,

  NONEMPTY_ARRAY,

  EMPTY_OBJECT,

  DANGLING_NAME,

  NONEMPTY_OBJECT,

  EMPTY_DOCUMENT,

  NONEMPTY_DOCUMENT,

  CLOSED
}
