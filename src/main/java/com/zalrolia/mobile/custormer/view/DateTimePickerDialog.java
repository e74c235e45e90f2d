/*
 * Shows a DateTimePick inside an AlertDialog and keeps the title at the picked time, in the form
 * yyyy-MM-dd HH:mm. DialogTimeChangedListener copies each change into mDate and refreshes the
 * title. The positive button passes mDate's milliseconds and the picker's isCancel flag to the
 * registered OnDateTimeSetListener.
 */
package com.zalrolia.mobile.custormer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间控件
 */
public  class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener  
{  
      
    private DateTimePick mDateTimePicker;
    /**
     * Once setTimeTitle has run, this is the same Calendar as the picker's initTime, so changes
     * made through it also change initTime.
     */
    Calendar mDate;
    private OnDateTimeSetListener mOnDateTimeSetListener;  
  
    public  DateTimePickerDialog(Context context, long dateTime)
    {  
        super(context);  
        mDate = Calendar.getInstance();
        
        mDateTimePicker = new DateTimePick(context, dateTime);  
        setView(mDateTimePicker);  
        // It is registered after the picker is built, so the picker's construction-time notify
        // misses it; setTimeTitle fills in the first title.
        mDateTimePicker.setOnDateTimeChangedListener(new DialogTimeChangedListener(this));  
  
        // 设置按钮  
         setButton("确定", this);  
         setButton2("取消", (DialogInterface.OnClickListener) null);  
        //设置标题时间
        setTimeTitle(dateTime);  
   
     }  

     private void setTimeTitle(long dateTime) {  
    	 //使用选择控件的初始时间作为标题
    	 mDate = mDateTimePicker.initTime;
    	 updateTitle(mDate.getTimeInMillis());

     }  

      
    /** 
    * 日期与时间更新就调用此方法、更新标题显示的时间
      */  
     
    final void updateTitle(long date)  
    {  
          //风格如  2014-06-15 17:22
          SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");   
  		
        // A long passed to format is read as epoch milliseconds.
        setTitle(sdf.format(date));  
    }  

    /** 
    * 当用户点击确定时调用此方法，回调所选时间及是否选择了不预约
     */  
    @Override
    public void onClick(DialogInterface dialog, int which)  
    {  
        if(mOnDateTimeSetListener != null)  
        {  
            // Only the positive button reaches this; the negative one has a null listener and just
            // closes the dialog.
            mOnDateTimeSetListener.onDateTimeSet(this, mDate.getTimeInMillis(),mDateTimePicker,mDateTimePicker.isCancel);  
        }
        
    }  

      
    //设置监听器  
    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack)  
    {  
        mOnDateTimeSetListener = callBack;  
    }  

    /**
     * 设置需要的时间的接口
     */
    public  interface OnDateTimeSetListener  
    {  
      /**  
       * @param dialog : 设置好时间的对话框  
       * @param date :选择的日期毫秒数  
       * @param dateTimePickerView : 日期时间选择控件  
       * @param flag : 是否选择了不预约  
      */  
        public void onDateTimeSet(AlertDialog dialog, long date,DateTimePick dateTimePickerView,boolean flag );  
    }
   
 }
