/*
 * Holds one page of orders. Each OrderListItemInfo gives the order id, the sender and recipient
 * names and addresses, and the create, cancel and used times. Both levels are Serializable.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo extends BaseBeanRsp implements Serializable{
	private static final long serialVersionUID = 1L;
	public String pageNo;//页码（从1开始)
    public String more;//是否有下一页
    public List< OrderListItemInfo > orderInfos;
    
    /**
     * As a non-static inner class, its serialized form includes the enclosing OrderListInfo, which
     * works because that class is Serializable too.
     */
    public class OrderListItemInfo  implements Serializable{
		private static final long serialVersionUID = 1L;
		public String orderId;//订单ID
        public String sendAddress;//发件人地址
        public String sendUserName;//发件人姓名
        public String receiveAddress;//收件人地址
        public String receiveUserName;//收件人姓名
        public String createTime;//下单时间(示例: 2015-03-16 11:38:14)
        public String cancelTime;//取消时间(示例: 2015-03-16 11:58:14)
        public String usedTime;// 耗时(0)
    }
}
