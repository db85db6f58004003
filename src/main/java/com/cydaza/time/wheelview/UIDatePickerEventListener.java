/*
 * Callback contract that delivers a chosen date and time as five separate integers.
 */
package com.cydaza.time.wheelview;

import java.util.EventListener;

public interface UIDatePickerEventListener extends EventListener{
		public void ReceiveData(int Year,int Month,int Day,int Hour,int Minute);
}
