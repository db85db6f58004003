/*
 * Callback interface whose single method receives an int page number when invoked.
 */
package com.cydaza.inaf;

public interface OnTopButtonClickListener {
	public void onClick(int pageNo);
}
