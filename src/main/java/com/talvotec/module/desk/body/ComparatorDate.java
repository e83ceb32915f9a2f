/*
 * Sorts WorkOrderBean objects by their service-time text, which is parsed with the shared pattern
 * on every comparison. The flag picks the direction: 0 puts later times first and 1 puts earlier
 * times first. Orders whose text fails to parse go after all orders whose text parses. One
 * instance keeps one SimpleDateFormat, and both compare and canParse use it.
 */
package com.talvotec.module.desk.body;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 
 * @Comments: 按上门服务时间排序
 */
public class ComparatorDate implements Comparator {
	
	public static final String TAG = "ComparatorDate";

	/**
	 * Parsing with parse(String) may stop at the end of the leading match, so characters after the
	 * seconds do not cause a failure.
	 */
	SimpleDateFormat format 	= 	new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public int flag=0;

	/**
	 * @Description: 构造函数 
	 * 
	 * @param flag  0 代表降序，1 代表升序  
	 */
	public ComparatorDate(int flag) {
		this.flag = flag;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;
		WorkOrderBean order1 = (WorkOrderBean) o1;
		WorkOrderBean order2 = (WorkOrderBean) o2;

		Date time1;
		Date time2;
		try {
			time1 = format.parse(order1.getHsicrm_servicetime());
			time2 = format.parse(order2.getHsicrm_servicetime());

			// With flag 0, time1 at 09:00 and time2 at 10:00 on the same day give 1, so order1
			// (the earlier one) sorts after order2.
			if (flag == 0) { // 按 上门服务时间 降序
                if (time1.before(time2)) {
                    result = 1;
                } else if (time2.before(time1)) {
                    result = -1;
                }
            } else if (flag == 1) {  // 按 上门服务时间 升序
                if (time2.before(time1)) {
                    result = 1;
                } else if (time1.before(time2)) {
                    result = -1;
                }
            }
			
		} catch (ParseException e) {
			// 无法解析的时间排在最后，彼此视为相等
			if (flag == 0 || flag == 1) {
				// A value that fails to parse scores 1 and one that parses scores 0; a bad order1
				// and a good order2 give 1 - 0 = 1.
				result = (canParse(order1.getHsicrm_servicetime()) ? 0 : 1)
						- (canParse(order2.getHsicrm_servicetime()) ? 0 : 1);
			}
		}
		// Zero when the times are equal, when both fail to parse, or when flag is neither 0 nor
		// 1.
		return result;
	}

	/**
	 * The value is parsed again because the caught exception does not say which of the two values
	 * failed.
	 */
	private boolean canParse(String time) {
		try {
			format.parse(time);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
