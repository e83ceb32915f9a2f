/*
 * Enumerates work-order choice categories, each constant carrying a string code and a Chinese
 * display label.
 */
package com.talvotec.module.detail.body;

/**
 * 工单选项类型 服务类型 服务方式 故障现象 故障原因 故障对象 维修措施 维修对象 绑定原因
 *
 */

public enum EnumOrderChoiceType {
	/**
	 * Codes run from "0" to "7" in declaration order, one per constant.
	 */
	SERVICE_TYPE("0", "服务类型"), SERVICE_WAY("1", "服务方式"),FAILURE_PHENOMENON("2","故障现象"),FAILURE_CAUSE("3","故障原因"),FAILURE_OBJECT("4","故障对象"),MAINTENANCE_MEASURES("5","维修措施"),MAINTENANCE_OBJECT("6","维修对象"),BINGING("7", "绑定原因");
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	private EnumOrderChoiceType(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
