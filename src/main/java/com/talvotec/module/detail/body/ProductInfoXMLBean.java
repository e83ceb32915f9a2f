/*
 * Groups a result message and product details in two public inner-class objects, both created
 * along with the outer object so neither starts null.
 */
package com.talvotec.module.detail.body;

public class ProductInfoXMLBean {

    public ResultMessage resultMessage = new ResultMessage();
    public ProductInfo   productInfo   = new ProductInfo ();


    /**
     * Both nested classes are non-static inner classes, so each instance needs an enclosing
     * ProductInfoXMLBean and is created as outer.new ResultMessage().
     */
    public class ResultMessage
    {
        public String MsgCode ;
        public String MsgContent;
        public String MsgTime ;

    }

    public class ProductInfo
    {
        public String BarCode;
        public String Material_Code;
        public String Material_Descrition;
        public String ServerName;
        public String BrandCode;
        public String BrandName;
        public String TypeCode;
        public String TypeName;
        public String ClassCode;
        public String ClassName;
        public String Department;
        public String DepartmentName;
        public String CreateDate;
    }

}
