/*
 * Holds the trace as four independent sections, each a small wrapper whose single data member
 * carries the payload: three sections wrap one object, and the center stock section wraps a list
 * of movements. Every leaf value, times and counts included, is kept as a String, so nothing is
 * parsed, validated or converted here. Nothing is created by default, so a reader walking
 * getX().getData().getY() must expect null at each of the three steps when a section or its
 * payload was absent.
 */
package com.talvotec.module.workorder.body;

import java.util.List;

/**
 * Delivery trace of a product: barcode data, manufacture times, the factory stock-out and the
 * stock movements through the centers. Each part wraps its payload in data.
 */
public class TipOffDeliveryInfoBean {
    /**
     * Barcode section. Like the other three sections, it stays null until its setter is called;
     * each setter stores the caller's object as given, without checking it.
     */
    private BrcodeTypeBean brcodeType;
    private ManufactureBean manufacture;
    private FactoryStockBean factoryStock;
    /**
     * The only section whose data is a List. An empty list and a null list are both kept as they
     * are, so a caller tells "no movements" from "no section" only by checking both.
     */
    private CenterStockDetailsBean centerStockDetails;

    public BrcodeTypeBean getBrcodeType() {
        return brcodeType;
    }

    public void setBrcodeType(BrcodeTypeBean brcodeType) {
        this.brcodeType = brcodeType;
    }

    public ManufactureBean getManufacture() {
        return manufacture;
    }

    public void setManufacture(ManufactureBean manufacture) {
        this.manufacture = manufacture;
    }

    public FactoryStockBean getFactoryStock() {
        return factoryStock;
    }

    public void setFactoryStock(FactoryStockBean factoryStock) {
        this.factoryStock = factoryStock;
    }

    public CenterStockDetailsBean getCenterStockDetails() {
        return centerStockDetails;
    }

    public void setCenterStockDetails(CenterStockDetailsBean centerStockDetails) {
        this.centerStockDetails = centerStockDetails;
    }

    /**
     * Wrapper whose data member holds the barcode payload; the extra level matches the data member
     * that every section carries.
     */
    public static class BrcodeTypeBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Payload of the barcode section: four text values taken as given.
         */
        public static class DataBean {
            private String barcode;
            private String modelDes;
            private String productLine;
            /**
             * sxDate is a String, not a date type: any format is kept unchanged, and comparing two
             * of them orders them by characters, not by time.
             */
            private String sxDate;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getModelDes() {
                return modelDes;
            }

            public void setModelDes(String modelDes) {
                this.modelDes = modelDes;
            }

            public String getProductLine() {
                return productLine;
            }

            public void setProductLine(String productLine) {
                this.productLine = productLine;
            }

            public String getSxDate() {
                return sxDate;
            }

            public void setSxDate(String sxDate) {
                this.sxDate = sxDate;
            }
        }
    }

    /**
     * Wrapper of the manufacture times; its payload type is DataBeanX.
     */
    public static class ManufactureBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * Holds uptime and offLineTime as text; nothing here checks that one comes before the
         * other.
         */
        public static class DataBeanX {
            private String uptime;
            private String offLineTime;

            public String getUptime() {
                return uptime;
            }

            public void setUptime(String uptime) {
                this.uptime = uptime;
            }

            public String getOffLineTime() {
                return offLineTime;
            }

            public void setOffLineTime(String offLineTime) {
                this.offLineTime = offLineTime;
            }
        }
    }

    /**
     * Wrapper of the factory stock-out; its payload type is DataBeanXXX, so the X suffixes do not
     * follow the order of declaration (the center stock list uses DataBeanXX).
     */
    public static class FactoryStockBean {
        private DataBeanXXX data;

        public DataBeanXXX getData() {
            return data;
        }

        public void setData(DataBeanXXX data) {
            this.data = data;
        }

        /**
         * Factory stock-out payload: order, customer, vehicle, transport company and address
         * values, all as text.
         */
        public static class DataBeanXXX {
            private String custNo;
            /**
             * rkTime is text like the other times and is not converted.
             */
            private String rkTime;
            private String orderNo;
            private String carNo;
            private String custType;
            private String custAddress;
            private String custName;
            private String transportCompany;
            private String directAddr;

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public String getRkTime() {
                return rkTime;
            }

            public void setRkTime(String rkTime) {
                this.rkTime = rkTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public String getCustType() {
                return custType;
            }

            public void setCustType(String custType) {
                this.custType = custType;
            }

            public String getCustAddress() {
                return custAddress;
            }

            public void setCustAddress(String custAddress) {
                this.custAddress = custAddress;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getTransportCompany() {
                return transportCompany;
            }

            public void setTransportCompany(String transportCompany) {
                this.transportCompany = transportCompany;
            }

            public String getDirectAddr() {
                return directAddr;
            }

            public void setDirectAddr(String directAddr) {
                this.directAddr = directAddr;
            }
        }
    }

    public static class CenterStockDetailsBean {
        /**
         * One entry per stock movement. The list's own order is the only ordering kept, since
         * nothing here compares or sorts entries.
         */
        private List<DataBeanXX> data;

        public List<DataBeanXX> getData() {
            return data;
        }

        public void setData(List<DataBeanXX> data) {
            this.data = data;
        }

        /**
         * One stock movement of the center stock list, with its batch, source, center and time
         * values.
         */
        public static class DataBeanXX {
            private String batchCode;
            private String batchNo;
            private String outAddr;
            private String outAddrDesc;
            private String stras;
            /**
             * centerIsIn is a String rather than a boolean, so whatever value the payload carries,
             * null included, passes through unchanged; the reader decides what counts as true.
             */
            private String centerIsIn;
            private String centerDesc;
            /**
             * nums is a count held as text; a caller that adds or compares counts must parse it
             * and handle empty or non-numeric text.
             */
            private String nums;
            /**
             * outTime, like every time here, is text whose format this class does not check.
             */
            private String outTime;
            private String centerName;

            public String getBatchCode() {
                return batchCode;
            }

            public void setBatchCode(String batchCode) {
                this.batchCode = batchCode;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public String getOutAddr() {
                return outAddr;
            }

            public void setOutAddr(String outAddr) {
                this.outAddr = outAddr;
            }

            public String getOutAddrDesc() {
                return outAddrDesc;
            }

            public void setOutAddrDesc(String outAddrDesc) {
                this.outAddrDesc = outAddrDesc;
            }

            public String getStras() {
                return stras;
            }

            public void setStras(String stras) {
                this.stras = stras;
            }

            public String getCenterIsIn() {
                return centerIsIn;
            }

            public void setCenterIsIn(String centerIsIn) {
                this.centerIsIn = centerIsIn;
            }

            public String getCenterDesc() {
                return centerDesc;
            }

            public void setCenterDesc(String centerDesc) {
                this.centerDesc = centerDesc;
            }

            public String getNums() {
                return nums;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public String getOutTime() {
                return outTime;
            }

            public void setOutTime(String outTime) {
                this.outTime = outTime;
            }

            public String getCenterName() {
                return centerName;
            }

            public void setCenterName(String centerName) {
                this.centerName = centerName;
            }
        }
    }
}
