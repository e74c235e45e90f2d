/*
 * Builds a date and time chooser from two NumberPickers inflated from R.layout.datedialog: a date
 * wheel of six labels and an hour wheel of 29 half-hour slots from 8:00 to 22:00. The constructor
 * moves the given time one hour ahead and rounds it up to the next slot, or to 8:00 the next day
 * when past 22:00. It saves that moment as initTime and initValueIndex. The wheel listeners then
 * update mDateRel, mHour and mMinute, and onDateTimeChanged passes the choice to the one
 * registered callback.
 */
package com.zalrolia.mobile.custormer.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期时间选择控件
 */
public class DateTimePick  extends FrameLayout
{
	private View view; //滑动控件的View
	private NumberPicker np_date;//日期
	/**
	 * Same wheel as mHourSpinner; DateChangedListener hides it while no reservation is chosen.
	 */
	NumberPicker np_hour;//小时
	
	private boolean isToday = false;  
	
	private String[] mDateDisplayValues = new String[3]; 
	
	//存放日期数据dates(field格式为：01月01日)
	public ArrayList<String> dayLabels = new ArrayList<String>();
	//存放小时数据
	public ArrayList<String> hourSlots = new ArrayList<String>();
	 public int newVal = 1;   
	  
	//是否选择了不预约
	public boolean isCancel = false;
	 
	//小时滚轮默认的位置索引
	int initValueIndex;
	
    //日期时间变化监听器
	private OnDateTimeChangedListener mOnDateTimeChangedListener;
	/**
	 * Looked up by the same id as np_date, so both fields refer to one wheel.
	 */
	final NumberPicker mDateSpinner;
    final NumberPicker mHourSpinner;
    
	/**
	 * Used by initData to build the three day labels; afterwards it sits two days past the first
	 * day.
	 */
	private Calendar mDate; //当前时间
	/**
	 * The date reported to listeners; DateChangedListener shifts it by whole days as the date
	 * wheel moves.
	 */
	Calendar mDateRel;//day要操作的时间
	/**
	 * The earliest selectable moment, which is the first slot of the first day with seconds
	 * zeroed. The dialog takes this same object as its mDate.
	 */
	public  Calendar initTime;//初始时间
	private TextView tv_text;
	private int initSize;
 int mHour;//小时
 //默认小时
 private int initmHour;
 //初始化所选的小时
 public  int hourNewVal;
 //分钟
 int mMinute;  
 private int initmMinute; 
 //初始分钟
 public  int mMinuteNewVal;
     
    /**
     * 用于更新时间日期表控件的监听器
     * 本类中定义
     */  
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new DateChangedListener(this);  
  
    /**
     * 用于更新时间小时表控件的监听器
     * 本类中定义
     */  
    private NumberPicker.OnValueChangeListener mOnHourChangedListener =new HourChangedListener(this);  
    
    public  DateTimePick(Context context, long timemilli)
    {
        super(context); 
     
    	mDate = Calendar.getInstance();
    	// All three calendars start one hour after timemilli, so 14:10 becomes 15:10.
    	mDate.setTimeInMillis(timemilli+60*60*1000);//顺延一小时
    	
    	//表示当前日期值
    	mDateRel = Calendar.getInstance();
    	mDateRel.setTimeInMillis(timemilli+60*60*1000);
    	
    	//初始化时间
    	initTime = Calendar.getInstance();
    	initTime.setTimeInMillis(timemilli+60*60*1000);
        //小时
        mHour = mDate.get(Calendar.HOUR_OF_DAY);  
        initmHour=mHour;
        hourNewVal=mHour;
        //分钟
        mMinute = mDate.get(Calendar.MINUTE);  
        initmMinute=mMinute;
        //分钟默认显示
        mMinuteNewVal=mMinute;
        view = inflate(context, R.layout.datedialog, this);
        np_date = (NumberPicker)view.findViewById(R.id.np_date);
        np_hour = (NumberPicker)view.findViewById(R.id.np_hour);
        
        // 日期
        mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
        mDateSpinner.setMinValue(0);  
        //默认最大的索引值
        mDateSpinner.setMaxValue(4);  
  
        //去掉edittext的焦点
        EditText etinputDate=(EditText)mDateSpinner.getChildAt(0); //获取第一个child  
        etinputDate.setFocusable(false);  
        etinputDate.setFocusableInTouchMode(false);  
        
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
        mDateSpinner.setOnScrollListener(new ScrollStateListener(this));
        
       //时间，8点到22点，每半小时一格
        for (int i = 8; i < 22; i++) {
        	// The slot index is (hour-8)*2, plus 1 for half past; the 29 slots end at 22:00 with
        	// index 28, which is the hour wheel's max.
        	hourSlots.add(i+"时"+"00"+"分");  
        	hourSlots.add(i+"时"+"30"+"分"); 
		}
        hourSlots.add("22时"+"00"+"分"); 
        // 时间
        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setMaxValue(28);
        mHourSpinner.setMinValue(0);
        
        String[] displayedValues = new String[hourSlots.size()];
        mHourSpinner.setDisplayedValues(hourSlots.toArray(displayedValues));
    
        // Before half past, the time rounds up to the next slot: 15:00 stays at index 14, 15:10
        // goes to index 15 (15:30), and 22:00 is index 28.
        if (mMinute<30) {
        	//判断如果传进来的时间少于8点
        	if(mHour<8){
        		mHourSpinner.setValue(0);
        		initValueIndex=0;
        		mHour=8;
        		mMinute=0;
        	}else if (mHour<22&&mHour>7) {
        		
        		if (mMinute==0) {
        			mHourSpinner.setValue((mHour-8)*2);
            		initValueIndex=(mHour-8)*2;
				}else{
					mHourSpinner.setValue((mHour-8)*2+1);
            		initValueIndex=(mHour-8)*2+1;
				}
			}else if (mHour==22&&mMinute==0) {
					mHourSpinner.setValue((mHour-8)*2);
					initValueIndex=(mHour-8)*2;
			}else if(mHour>21){
					// After 22:00 no slot is left today, so every calendar moves one day ahead and
					// the wheel starts at 8:00.
					mDate.add(Calendar.DATE, 1);//增加一天
					mDateRel.add(Calendar.DATE, 1);
            		
            		mHourSpinner.setValue(0);
            		initValueIndex=0;
            		mHour=8;
            		mMinute=0;
            		initTime.add(Calendar.DATE, 1);
			}
			
		}else{
			if(mHour<8){
        		mHourSpinner.setValue(0);
        		initValueIndex=0;
        		mHour=8;
        		mMinute=0;
        	}else if (mHour>7&&mHour<22) {
        		// From half past, the time rounds to the next full hour: 15:40 gives (15-7)*2 =
        		// 16, which is 16:00, and 21:40 gives 28, which is 22:00.
        		mHourSpinner.setValue((mHour-7)*2);
        		initValueIndex=(mHour-7)*2;
			}else if(mHour>21){
					mDate.add(Calendar.DATE, 1);//增加一天
					mDateRel.add(Calendar.DATE, 1);
					initTime.add(Calendar.DATE, 1);
            		mHourSpinner.setValue(0);
            		initValueIndex=0;
            		mHour=8;
            		mMinute=0;
			}
			
		}
     // 按默认索引取得小时和分钟
       
        mDateSpinner.invalidate();
        // Hour and minute are read back from the slot text, so "16时00分" gives 16 and 0 and they
        // always match the wheel.
        String[] ss=hourSlots.get(initValueIndex).replace("分", "").replace("时", ":").split(":");
        mHour=Integer.parseInt(ss[0]);
        mMinute=Integer.parseInt(ss[1]);
        initTime.set(Calendar.HOUR_OF_DAY,mHour);
        initTime.set(Calendar.MINUTE,mMinute);
        initTime.set(Calendar.SECOND,0);
        //去掉edittext的焦点
        EditText etinputHour=(EditText)mHourSpinner.getChildAt(0); //获取第一个child  
        etinputHour.setFocusable(false);  
        etinputHour.setFocusableInTouchMode(false); 
        
         
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);  
       
        // No callback can be registered during construction, so this call reaches none. initData
        // must come after the rounding, since it reads mDate, which may have moved a day.
        this.onDateTimeChanged();
        this.initData();
        
    }
 
    /**
     * Copies the hour wheel's current slot into mHour and mMinute and notifies;
     * HourChangedListener calls it after snapping the wheel back.
     */
    final void getCurrentHourAndMin(){
    	//根据小时滚轮当前选项更新小时和分钟
        String[] ss=hourSlots.get(mHourSpinner.getValue()).replace("分", "").replace("时", ":").split(":");
        mHour=Integer.parseInt(ss[0]);
        mMinute=Integer.parseInt(ss[1]);
        onDateTimeChanged();
    }
    
    /**
     * The labels are blank, no reservation, three days in a row from mDate, and blank, so no real
     * choice sits at a wrapping end. Index 2, the first day, is preselected.
     */
    private void initData(){
    	 mDateSpinner.setDisplayedValues(null);  
		 dayLabels.add("  ");
		 dayLabels.add("不预约");
         dayLabels.add((String)DateFormat.format("MM月dd日", mDate));
         mDate.add(Calendar.DATE, 1);//增加一天
         dayLabels.add((String)DateFormat.format("MM月dd日", mDate));
         mDate.add(Calendar.DATE, 1);//增加一天
         dayLabels.add((String)DateFormat.format("MM月dd日", mDate));
         dayLabels.add("  ");
         initSize = dayLabels.size();
         mDateSpinner.setDisplayedValues(dayLabels.toArray(new String[dayLabels.size()]));  
         //默认选中第一个日期
         mDateSpinner.setValue(2);  
         mDateSpinner.invalidate();
    }
	
	/**
     * 通知监听器日期时间已改变
      */
     
    final void onDateTimeChanged(){
    
    	 // The month comes straight from Calendar.MONTH, so it is zero-based.
    	 if (mOnDateTimeChangedListener != null) 
         {  
    		 mOnDateTimeChangedListener.onDateTimeChanged(this,  
    			mDateRel.get(Calendar.YEAR),mDateRel.get(Calendar.MONTH),
    			mDateRel.get(Calendar.DAY_OF_MONTH),mHour,mMinute);
         }  
    }
	
	 /**
	  * Only one callback is kept: a later call replaces the earlier one, and null stops
	  * notifications.
	  */
	 public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback)
	    {  
	        mOnDateTimeChangedListener = callback;  
	    }  

	/**
	 * 日期时间变化的回调接口
	 */
	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(DateTimePick view,  int year, int month, int day,  int hour, int minute);
	}
	
}
