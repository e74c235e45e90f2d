/*
 * Handles scrolls of the date wheel, whose indexes are 0 and 5 for blank padding, 1 for no
 * reservation and 2 to 4 for three days. It shows or hides the hour wheel and sets isCancel. It
 * keeps the selection off the blank ends and shifts mDateRel by whole days. On a day it resets the
 * hour wheel, and every path reports through onDateTimeChanged.
 */
package com.zalrolia.mobile.custormer.view;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

class DateChangedListener implements NumberPicker.OnValueChangeListener {

    DateChangedListener(DateTimePick parent) {
      this.dateTimePick=parent;
    
    }

    final DateTimePick dateTimePick;

	@Override
	public void onValueChange(NumberPicker view, int oldVal, int newVal) {

			
			// A move from 1 to 0 counts as no reservation too, since it is snapped back to 1 just
			// below.
			if (newVal==1||(oldVal==1&&newVal==0)) {
				dateTimePick.np_hour.setVisibility(View.GONE);
				dateTimePick.isCancel=true;
			}else{
				dateTimePick.np_hour.setVisibility(View.VISIBLE);
				dateTimePick.isCancel=false;
				
			}
			   // The blank ends cannot be chosen: 1 to 0 returns to 1 and 4 to 5 returns to 4, and
			   // mDateRel is left untouched.
			   if(newVal==0&&oldVal==1){
				   dateTimePick.mDateSpinner.setValue(1);
				   dateTimePick.mDateSpinner.invalidate();
				   dateTimePick.onDateTimeChanged();   
			   }else if (newVal==5&&oldVal==4) {
				   dateTimePick.mDateSpinner.setValue(4);
				   dateTimePick.mDateSpinner.invalidate();
				   dateTimePick.onDateTimeChanged();  
				   
			}else {
				
				  // Moves between 1 and 2 keep the date, because index 2 already holds the first
				  // day; otherwise 2 to 3 adds one day and 4 to 3 removes one.
				  if((newVal>oldVal&&newVal<3)||(newVal<oldVal&&newVal<2)){
					  
					  //在不预约和当天之间切换时日期不变
				  }else {
					  
					  //根据滚动改变的变化值增加减少天数
					  dateTimePick.mDateRel.add(Calendar.DATE, newVal-oldVal);
				  }
				  
				   dateTimePick.mDateSpinner.setDisplayedValues(null); 
				   dateTimePick.mDateSpinner.setDisplayedValues(dateTimePick.dayLabels.toArray(new String[dateTimePick.dayLabels.size()]));  
				   // This lifts the max from the constructor's 4 to 5, the last of the six labels.
				   dateTimePick.mDateSpinner.setMaxValue( dateTimePick.dayLabels.size()-1);//设置日期当滚动时候的最大值
				   dateTimePick.mDateSpinner.setValue(newVal);//显示当前滚动到的值
		           dateTimePick.mDateSpinner.invalidate();
		           dateTimePick.onDateTimeChanged();   
		           
		           //切换日期后重置小时滚轮，并更新当前所选的小时和分钟
		     if (newVal==2) {
		   	   // The first day reopens at initValueIndex, the earliest slot allowed; "9时30分"
		   	   // becomes "9:30", then hour 9 and minute 30.
		   	   dateTimePick.mHourSpinner.setValue(dateTimePick.initValueIndex);
		   	   dateTimePick.mHourSpinner.invalidate();
		   	  String[] ss=dateTimePick.hourSlots.get(dateTimePick.mHourSpinner.getValue()).replace("分", "").replace("时", ":").split(":");
		         dateTimePick.mHour=Integer.parseInt(ss[0]);
		         dateTimePick.mMinute=Integer.parseInt(ss[1]);
		   	   dateTimePick.onDateTimeChanged();
		     }
	     if (newVal>2) {
		   	   // Later days start at index 0, which is 8:00.
		   	   dateTimePick.mHourSpinner.setValue(0);
		   	   dateTimePick.mHourSpinner.invalidate();
		   	  String[] ss=dateTimePick.hourSlots.get(dateTimePick.mHourSpinner.getValue()).replace("分", "").replace("时", ":").split(":");
		         dateTimePick.mHour=Integer.parseInt(ss[0]);
		         dateTimePick.mMinute=Integer.parseInt(ss[1]);
		   	   dateTimePick.onDateTimeChanged();  
		     } 
				  
				}
}

}
