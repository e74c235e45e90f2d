/*
 * Handles changes on the hour wheel. It undoes wrap-around between the first slot (8:00) and the
 * last (22:00), and on the first day it stops one step below initValueIndex. Otherwise it copies
 * the selected slot into mHour and mMinute and notifies through onDateTimeChanged.
 */
package com.zalrolia.mobile.custormer.view;

import android.widget.NumberPicker;

/**
 * 小时滚轮的值变化监听
 */
class HourChangedListener implements NumberPicker.OnValueChangeListener
{
   
	final DateTimePick dateTimePick;
	
    HourChangedListener(DateTimePick parent) {
      this.dateTimePick=parent;
  }
    
	@Override
	public void  onValueChange(NumberPicker view, int oldVal, int newVal) 
    {
		
		//阻止滚轮首尾循环滚动
    	if ((newVal == 28 && oldVal == 0)||(newVal == 0 && oldVal == 28)) {  
            if (newVal == 28 && oldVal == 0) {//自减的时候  
            	dateTimePick.mHourSpinner.setValue(0);
            	dateTimePick.mHourSpinner.invalidate();
            	dateTimePick.getCurrentHourAndMin();
            } else { //自增的时候  
            	if (newVal == 0 && oldVal == 28) {
            		dateTimePick.mHourSpinner.setValue(28);
            		dateTimePick.mHourSpinner.invalidate();
            		dateTimePick.getCurrentHourAndMin();
            	}
            } 
            
        }else{
        	
        	if (dateTimePick.mDateSpinner.getValue()==2) {
        		//当天不能滚动到默认时间之前
        		if (newVal==(dateTimePick.initValueIndex-1)&&oldVal==dateTimePick.initValueIndex) {
        			dateTimePick.mHourSpinner.setValue(dateTimePick.initValueIndex);
             	    dateTimePick.mHourSpinner.invalidate();
             	    dateTimePick.getCurrentHourAndMin();
				}else{
			       String[] ss=dateTimePick.hourSlots.get(dateTimePick.mHourSpinner.getValue()).replace("分", "").replace("时", ":").split(":");
	               dateTimePick.mHour=Integer.parseInt(ss[0]);
			       dateTimePick.mMinute=Integer.parseInt(ss[1]);		
			       dateTimePick.onDateTimeChanged();   
				}
			}else{
			       // The slot text "H时MM分" is split into hour and minute.
			       String[] ss=dateTimePick.hourSlots.get(dateTimePick.mHourSpinner.getValue()).replace("分", "").replace("时", ":").split(":");
	               dateTimePick.mHour=Integer.parseInt(ss[0]);
			       dateTimePick.mMinute=Integer.parseInt(ss[1]);		
			       dateTimePick.onDateTimeChanged();   
			}
        	
        } 

    }

}
