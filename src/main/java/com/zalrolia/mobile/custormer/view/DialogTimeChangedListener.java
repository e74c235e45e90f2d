/*
 * Copies each picker change into the dialog's mDate, one field at a time with seconds zeroed, then
 * rewrites the dialog title from it.
 */
package com.zalrolia.mobile.custormer.view;

import java.util.Calendar;

class DialogTimeChangedListener implements DateTimePick.OnDateTimeChangedListener 
{
    DialogTimeChangedListener(DateTimePickerDialog dialog) 
    {
    	this.dialog = dialog;
    }
    
    final DateTimePickerDialog dialog;
    //选择变化时同步对话框的时间
    @Override
    public void onDateTimeChanged(DateTimePick view,  int year, int month, int day,  int hour, int minute) 
    {
        // The month arrives zero-based from Calendar.MONTH, the same form that Calendar.set
        // expects.
        dialog.mDate.set(Calendar.YEAR, year);  
        dialog.mDate.set(Calendar.MONTH, month);  
        dialog.mDate.set(Calendar.DAY_OF_MONTH, day);  
        dialog.mDate.set(Calendar.HOUR_OF_DAY, hour);  
        dialog.mDate.set(Calendar.MINUTE, minute);  
        dialog.mDate.set(Calendar.SECOND, 0);  
        //更新标题
        dialog.updateTitle(dialog.mDate.getTimeInMillis());  
    } 
}
