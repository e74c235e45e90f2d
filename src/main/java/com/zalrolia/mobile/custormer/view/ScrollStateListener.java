/*
 * Receives the date wheel's scroll state changes; it is registered in the DateTimePick
 * constructor. Each of the three cases, idle, touch scroll and fling, ends at break, so no picker
 * state changes here.
 */
package com.zalrolia.mobile.custormer.view;

import android.widget.NumberPicker;

class ScrollStateListener implements NumberPicker.OnScrollListener {

	final DateTimePick dateTimePick;
    ScrollStateListener(DateTimePick parent) {
	  this.dateTimePick=parent;
}
	
		@Override 
		public void onScrollStateChange(NumberPicker view, int scrollState) 
		{
			switch (scrollState)
			{

				// 停止滑动  
		         case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:  

		            break;  
		             // 手指滑动中 
		         case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:{  
		        
		        	 break;  
		         }  

		       // 惯性滑动中 
		         case NumberPicker.OnScrollListener.SCROLL_STATE_FLING: {  
		       
		            break;  
		         }  
			 }  

		}
}
