/*
 * Holds a goods listing: BaseRsp plus a DataBean that carries two cursor strings and a list of
 * GoodsBean records, each a flat set of sixty fields with plain getters and setters. Nothing is
 * computed; values arrive through the setters and leave through the getters unchanged. The outer
 * class and both nested classes implement Serializable, so a whole response, list included, can go
 * through Java serialization, which needs every field type and the runtime list class to be
 * serializable as well. Field types follow the sample only loosely: sprice, wprice, rprice and
 * cprice are doubles, most counts and rates are ints, and every is-prefixed flag except is_index
 * is a String.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three Serializable classes here declares serialVersionUID, so each one gets a value
 * computed from its members; adding, removing or retyping a field changes that value, and bytes
 * written before the change then fail to read with InvalidClassException. If BaseRsp is not itself
 * Serializable, its state is not written and is rebuilt through its no-arg constructor on reading.
 */
public class RspGhotModel extends BaseRsp implements Serializable {


    /**
     * data : {"next_cursor":"","previous_cursor":"","goods":[{"id":79,"goodsid":"600000000001","goodsname":"关云长","goodscode":"001","venderid":"100","present_sales":0,"managetype":0,"status":0,"isnegativesale":"","isorder":"","issale":"",
     * "isret":"","isdimension":"","brandid":"1","categoryid":"0","goodstypeid":0,"goodsspec":" ","goodsop":0,"unitname":"斤","ejc":0,"barcode":"","goodslname":" ","goodsename":"","mnemoniccode":"",
     * "sprice":15,"adviceprice":0,"pricerate":0,"wprice":13,"rprice":0,"cprice":12,"maxdiscountrate":0,"maxdiscountvalue":0,"saletaxrate":0,"costtaxrate":0,"isbatch":"",
     * "isvipdiscount":"","wdiscountbear":0,"sdiscountbear":0,"cdiscountbear":0,"istermvalidity":"","descript":"","indate":"","isauthorizediscount":"","is_index"
     * :0,"customno":"","content":" ","images":"","created_at":"2018-12-28 14:59:41","updated_at":"2018-12-28 14:59:41","cust01":0,"cust02":0,"cust03":0,"cust04":0,"cost":22,"priceaccuracy":2,
     * "is_pstore":0,"p_id":0,"discount_type":0,"discount_Rate":0,"inventory":"50","advance_Set":0,"accumulate_Set":0,"identity_Set":0,"supply_Way":2,"supplyRange":1,"supplyId":4,
     * "s_deliveryfee":1,"deliv_store_id":0,"f_deliveryfee":0,"store_deliveryfee":0,"goods_Sales":0,"goods_Inventory":50,"goods_Status":"开启","open_free_shipping":0},
     * {"id":76,"goodsid":"110044","goodsname":"milk","goodscode":"001","venderid":"100","present_sales":0,"managetype":0,"status":0,"isnegativesale":"","isorder":"","issale":"","isret":"",
     * "isdimension":"","brandid":"1","categoryid":"1;m11;m14;m15","goodstypeid":0,"goodsspec":"	","goodsop":0,"unitname":"gret","ejc":0,"barcode":"","goodslname":"	","goodsename":"",
     * "mnemoniccode":"","sprice":22,"adviceprice":0,"pricerate":0,"wprice":2,"rprice":2,"cprice":3,"maxdiscountrate":0,"maxdiscountvalue":0,"saletaxrate":0,"costtaxrate":0,
     * "isbatch":"","isvipdiscount":"","wdiscountbear":0,"sdiscountbear":0,"cdiscountbear":0,"istermvalidity":"","descript":"","indate":"","isauthorizediscount":"","is_index":0,
     * "customno":"","content":"asdf<img src=\"/ypos/upimg/20190108bc035e6db05e1c8495c2e8971fea2cc1.png\" width=\"100\" alt=\"null\" />","images":"","created_at":"2019-01-04 17:29:22",
     * "updated_at":"2019-01-04 17:44:59","cust01":0,"cust02":0,"cust03":0,"cust04":0,"cost":4,"priceaccuracy":2,"is_pstore":0,"p_id":0,"discount_type":0,"discount_Rate":0,"inventory":"970",
     * "advance_Set":0,"accumulate_Set":0,"identity_Set":0,"supply_Way":2,"supplyRange":1,"supplyId":4,"s_deliveryfee":0,"deliv_store_id":0,"f_deliveryfee":0,"store_deliveryfee":0,
     * "goods_Sales":0,"goods_inventory":970,"goods_Status":"停售"},{"id":77,"goodsid":"110045","goodsname":"sss","goodscode":"001","venderid":"100","present_sales":0,"managetype":0,"status":0,
     * "isnegativesale":"","isorder":"","issale":"","isret":"","isdimension":"","brandid":"1","categoryid":"1;m17;m12","goodstypeid":0,"goodsspec":"		","goodsop":0,"unitname":"","ejc":0,
     * "barcode":"","goodslname":"		","goodsename":"","mnemoniccode":"","sprice":2,"adviceprice":0,"pricerate":0,"wprice":2,"rprice":0,"cprice":2,"maxdiscountrate":0,"maxdiscountvalue":0,
     * "saletaxrate":0,"costtaxrate":0,"isbatch":"","isvipdiscount":"","wdiscountbear":0,"sdiscountbear":0,"cdiscountbear":0,"istermvalidity":"","descript":"","indate":"",
     * "isauthorizediscount":"","is_index":0,"customno":"","content":"<p>		fffffffffffff</p><p>		<br/></p>","images":"","created_at":"2019-01-04 17:29:43",
     * "updated_at":"2019-01-07 10:45:58","cust01":0,"cust02":0,"cust03":0,"cust04":0,"cost":1,"priceaccuracy":2,"is_pstore":0,"p_id":0,"discount_type":0,"discount_Rate":0,"inventory":"997",
     * "advance_Set":0,"accumulate_Set":0,"identity_Set":0,"supply_Way":2,"supplyRange":1,"supplyId":4,"s_deliveryfee":0,"deliv_store_id":0,"f_deliveryfee":0,"store_deliveryfee":0,
     * "goods_Sales":0,"goods_inventory":997,"goods_Status":"停售"}]}
     */

    private DataBean data;

    /**
     * Returns the stored DataBean itself, null until setData runs, so a caller that changes it
     * changes this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference; passing null makes getData return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class that can be built without an enclosing RspGhotModel; its two cursors and
     * goods list are all null until set.
     */
    public static class DataBean implements Serializable{


        /**
         * next_cursor :
         * previous_cursor :
         * goods : [{"id":79,"goodsid":"600000000001","goodsname":"关云长","goodscode":"001","venderid":"100","present_sales":0,
         * "managetype":0,"status":0,"isnegativesale":"","isorder":"","issale":"","isret":"","isdimension":"","brandid":"1","categoryid":"0","goodstypeid":0,"goodsspec":" ","goodsop":0,"unitname":"斤","
         * ejc":0,"barcode":"","goodslname":" ","goodsename":"","mnemoniccode":"","sprice":15,"adviceprice":0,"pricerate":0,"wprice":13,"rprice":0,"cprice":12,"maxdiscountrate":0,"maxdiscountvalue":0,
         * "saletaxrate":0,"costtaxrate":0,"isbatch":"","isvipdiscount":"","wdiscountbear":0,"sdiscountbear":0,"cdiscountbear":0,"istermvalidity":"","descript":"","indate":"","isauthorizediscount":"","
         * is_index":0,"customno":"","content":" ","images":"","created_at":"2018-12-28 14:59:41","updated_at":"2018-12-28 14:59:41","cust01":0,"cust02":0,"cust03":0,"cust04":0,"cost":22,"priceaccuracy":2,
         * "is_pstore":0,"p_id":0,"discount_type":0,"discount_Rate":0,"inventory":"50","advance_Set":0,"accumulate_Set":0,"identity_Set":0,"supply_Way":2,"supplyRange":1,"supplyId":4,"s_deliveryfee":1,
         * "deliv_store_id":0,"f_deliveryfee":0,"store_deliveryfee":0,"goods_Sales":0,"goods_Inventory":50,"goods_Status":"开启","open_free_shipping":0}
         */

        private String next_cursor;
        /**
         * Both cursors are plain text passed through as received; nothing in this class parses or
         * compares them.
         */
        private String previous_cursor;
        /**
         * The list is stored and returned by reference, so adding or removing GoodsBean entries
         * through getGoods alters this DataBean. Serializing the response needs the runtime list
         * type, such as ArrayList, to be serializable.
         */
        private List<GoodsBean> goods;

        public String getPrevious_cursor() {
            return previous_cursor;
        }

        public void setPrevious_cursor(String previous_cursor) {
            this.previous_cursor = previous_cursor;
        }

        public String getNext_cursor() {
            return next_cursor;
        }

        public void setNext_cursor(String next_cursor) {
            this.next_cursor = next_cursor;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            // Stores the caller's list without copying, so later changes the caller makes to that
            // list show through getGoods.
            this.goods = goods;
        }

        /**
         * Static nested Serializable record of sixty fields; its accessor pairs only copy values
         * in and out, and nothing in it converts or checks any value.
         */
        public static class GoodsBean implements Serializable {
            /**
             * id : 79
             * goodsid : 600000000001
             * goodsname : 关云长
             * goodscode : 001
             * venderid : 100
             * present_sales : 0
             * managetype : 0
             * status : 0
             * isnegativesale :
             * isorder :
             * issale :
             * isret :
             * isdimension :
             * brandid : 1
             * categoryid : 0
             * goodstypeid : 0
             * goodsspec :
             * goodsop : 0
             * unitname : 斤
             * ejc : 0
             * barcode :
             * goodslname :
             * goodsename :
             * mnemoniccode :
             * sprice : 15.0
             * adviceprice : 0.0
             * pricerate : 0
             * wprice : 13.0
             * rprice : 0.0
             * cprice : 12.0
             * maxdiscountrate : 0
             * maxdiscountvalue : 0
             * saletaxrate : 0
             * costtaxrate : 0
             * isbatch :
             * isvipdiscount :
             * wdiscountbear : 0
             * sdiscountbear : 0
             * cdiscountbear : 0
             * istermvalidity :
             * descript :
             * indate :
             * isauthorizediscount :
             * is_index : 0
             * customno :
             * content :
             * images :
             * created_at : 2018-12-28 14:59:41
             * updated_at : 2018-12-28 14:59:41
             * cust01 : 0.0
             * cust02 : 0.0
             * cust03 : 0.0
             * cust04 : 0.0
             * cost : 22
             * priceaccuracy : 2
             * is_pstore : 0
             * p_id : 0
             * discount_type : 0
             * discount_Rate : 0.0
             * inventory : 50
             * advance_Set : 0
             * accumulate_Set : 0
             * identity_Set : 0
             * supply_Way : 2
             * supplyRange : 1
             * supplyId : 4
             * s_deliveryfee : 1
             * deliv_store_id : 0
             * f_deliveryfee : 0.0
             * store_deliveryfee : 0.0
             * goods_Sales : 0
             * goods_Inventory : 50
             * goods_Status : 开启
             * open_free_shipping : 0
             */

            private int id;
            /**
             * id is an int while goodsid is a String; the sample goodsid 600000000001 exceeds
             * Integer.MAX_VALUE (2147483647), so Integer.parseInt on it throws
             * NumberFormatException, while Long.parseLong succeeds.
             */
            private String goodsid;
            private String goodsname;
            private String goodscode;
            private String venderid;
            private int managetype;
            /**
             * manamode, goodsstatus, cover_image, isserialnumber and total_num have no key in the
             * sample above, so they read 0 or null unless something sets them.
             */
            private int manamode;
            /**
             * status and goodsstatus are separate int fields, and both default to 0.
             */
            private int status;
            private int goodsstatus;
            /**
             * The is-prefixed flags, except is_index, are Strings that hold whatever text arrives,
             * so a test on one must compare strings rather than read a boolean.
             */
            private String isnegativesale;
            private String isorder;
            private String issale;
            private String isret;
            private String isdimension;
            private String brandid;
            /**
             * Sample values look like 1;m11;m14;m15, several ids joined by semicolons, so a single
             * id comes out only after split(";"); a plain value such as 0 yields a one-element
             * array.
             */
            private String categoryid;
            /**
             * Sample values here and in goodslname are only a space or tabs, so isEmpty() reports
             * false unless the text is trimmed first; trim() turns a lone tab into an empty
             * string.
             */
            private String goodsspec;
            private int goodsop;
            private String goodslname;
            private String goodsename;
            private String mnemoniccode;
            /**
             * sprice, wprice, rprice and cprice are doubles: whole values like 15.0 and 13.0 are
             * exact, but a value like 19.98 is stored only approximately, so printed results of
             * arithmetic can show trailing digits.
             */
            private double sprice;
            /**
             * pricerate, maxdiscountrate, maxdiscountvalue, saletaxrate and costtaxrate are ints,
             * so only whole numbers fit and a fractional source value cannot be held.
             */
            private int pricerate;
            private double wprice;
            private double rprice;
            private double cprice;
            private int maxdiscountrate;
            private int maxdiscountvalue;
            private int saletaxrate;
            private int costtaxrate;
            private String istermvalidity;
            private int wdiscountbear;
            private int sdiscountbear;
            private int cdiscountbear;
            /**
             * Sample content carries HTML markup, including paragraph, line-break and img tags
             * whose src paths start with a slash and name no host, so it is markup to render or
             * strip rather than plain text.
             */
            private String content;
            /**
             * images is one String rather than a list, and cover_image is a separate String beside
             * it.
             */
            private String images;
            private String cover_image;
            /**
             * cust01 to cust04 are doubles and read 0.0 when never set.
             */
            private double cust01;
            private double cust02;
            private double cust03;
            private double cust04;
            /**
             * cost is an int while the prices are doubles, so an expression that mixes them, like
             * sprice - cost, is computed in double; the sample's 15.0 and 22 give -7.0.
             */
            private int cost;
            private int priceaccuracy;
            /**
             * goods_Sales and goods_Inventory keep the sample's capital letter after the
             * underscore. getGoods_Sales matches its field, but getGoods_inventory and
             * setGoods_inventory use a lowercase i while reading and writing goods_Inventory.
             */
            private int goods_Sales;
            private int goods_Inventory;
            /**
             * is_index is the only is-prefixed flag held as an int.
             */
            private int is_index;
            /**
             * created_at and updated_at keep the sample's yyyy-MM-dd HH:mm:ss text. Zero-padded
             * values of that shape order chronologically with String.compareTo, so sorting needs
             * no parsing, but durations need a DateTimeFormatter built with that pattern.
             */
            private String created_at;
            private String updated_at;
            private String barcode;
            private String descript;
            private String customno;
            private String unitname;
            /**
             * goodstypeid is an int although brandid and categoryid nearby are Strings.
             */
            private int goodstypeid;

            private String isauthorizediscount;
            private String isserialnumber;
            /**
             * adviceprice is an int, unlike the double sale prices, and the type list above shows
             * it as 0.0, so only whole values fit.
             */
            private int adviceprice;
            private int total_num;
            private String indate;
            private String isbatch;
            private String isvipdiscount;

            public String getIsvipdiscount() {
                return isvipdiscount;
            }

            public void setIsvipdiscount(String isvipdiscount) {
                this.isvipdiscount = isvipdiscount;
            }

            /**
             * total_num has no sample key, so it reads 0 until setTotal_num runs.
             */
            public int getTotal_num() {
                return total_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public int getGoods_Sales() {
                return goods_Sales;
            }

            public void setGoods_Sales(int goods_Sales) {
                this.goods_Sales = goods_Sales;
            }

            /**
             * Reads goods_Inventory despite the lowercase i in its own name. Anything that derives
             * a property name from this getter sees goods_inventory while the field is
             * goods_Inventory, so renaming either one changes which name that code matches.
             */
            public int getGoods_inventory() {
                return goods_Inventory;
            }

            /**
             * Stores any int as given, negatives included.
             */
            public void setGoods_inventory(int goods_inventory) {
                this.goods_Inventory = goods_inventory;
            }

            public int getManamode() {
                return manamode;
            }

            public void setManamode(int manamode) {
                this.manamode = manamode;
            }

            public String getIsserialnumber() {
                return isserialnumber;
            }

            public void setIsserialnumber(String isserialnumber) {
                this.isserialnumber = isserialnumber;
            }

            public double getCust04() {
                return cust04;
            }

            public void setCust04(double cust04) {
                this.cust04 = cust04;
            }

            public String getIssale() {
                return issale;
            }

            public void setIssale(String issale) {
                this.issale = issale;
            }

            public String getGoodsename() {
                return goodsename;
            }

            public void setGoodsename(String goodsename) {
                this.goodsename = goodsename;
            }

            public double getCust03() {
                return cust03;
            }

            public void setCust03(double cust03) {
                this.cust03 = cust03;
            }

            public int getSdiscountbear() {
                return sdiscountbear;
            }

            public void setSdiscountbear(int sdiscountbear) {
                this.sdiscountbear = sdiscountbear;
            }

            public String getIndate() {
                return indate;
            }

            public void setIndate(String indate) {
                this.indate = indate;
            }

            public int getAdviceprice() {
                return adviceprice;
            }

            public void setAdviceprice(int adviceprice) {
                this.adviceprice = adviceprice;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getMnemoniccode() {
                return mnemoniccode;
            }

            public void setMnemoniccode(String mnemoniccode) {
                this.mnemoniccode = mnemoniccode;
            }

            /**
             * Returns the int id, which is separate from the String goodsid.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIsnegativesale() {
                return isnegativesale;
            }

            public void setIsnegativesale(String isnegativesale) {
                this.isnegativesale = isnegativesale;
            }

            public String getBrandid() {
                return brandid;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            /**
             * Returns the raw joined text, not a parsed list.
             */
            public String getCategoryid() {
                return categoryid;
            }

            public void setCategoryid(String categoryid) {
                this.categoryid = categoryid;
            }

            public String getGoodsspec() {
                return goodsspec;
            }

            public void setGoodsspec(String goodsspec) {
                this.goodsspec = goodsspec;
            }

            public int getGoodsop() {
                return goodsop;
            }

            public void setGoodsop(int goodsop) {
                this.goodsop = goodsop;
            }

            public String getGoodslname() {
                return goodslname;
            }

            public void setGoodslname(String goodslname) {
                this.goodslname = goodslname;
            }

            public int getCosttaxrate() {
                return costtaxrate;
            }

            public void setCosttaxrate(int costtaxrate) {
                this.costtaxrate = costtaxrate;
            }

            public String getIstermvalidity() {
                return istermvalidity;
            }

            public void setIstermvalidity(String istermvalidity) {
                this.istermvalidity = istermvalidity;
            }

            public String getIsorder() {
                return isorder;
            }

            public void setIsorder(String isorder) {
                this.isorder = isorder;
            }


            /**
             * The sample gives rprice as 0 for one item and 2 for another; a 0 here cannot be told
             * apart from a field that was never set.
             */
            public double getRprice() {
                return rprice;
            }

            public void setRprice(double rprice) {
                this.rprice = rprice;
            }

            public int getPricerate() {
                return pricerate;
            }

            public void setPricerate(int pricerate) {
                this.pricerate = pricerate;
            }

            public int getMaxdiscountvalue() {
                return maxdiscountvalue;
            }

            public void setMaxdiscountvalue(int maxdiscountvalue) {
                this.maxdiscountvalue = maxdiscountvalue;
            }

            public int getGoodsstatus() {
                return goodsstatus;
            }

            public void setGoodsstatus(int goodsstatus) {
                this.goodsstatus = goodsstatus;
            }

            /**
             * Returns the raw markup unchanged; no HTML escaping or stripping happens here.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGoodsid() {
                return goodsid;
            }

            /**
             * Accepts any String, null included; no format check is applied.
             */
            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public int getMaxdiscountrate() {
                return maxdiscountrate;
            }

            public void setMaxdiscountrate(int maxdiscountrate) {
                this.maxdiscountrate = maxdiscountrate;
            }

            public double getWprice() {
                return wprice;
            }

            public void setWprice(double wprice) {
                this.wprice = wprice;
            }

            public String getGoodsname() {
                return goodsname;
            }

            /**
             * Stores the name as given; the sample has names in both Chinese and English, and a
             * Java String holds either the same way.
             */
            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getVenderid() {
                return venderid;
            }

            public void setVenderid(String venderid) {
                this.venderid = venderid;
            }

            /**
             * Returns the code as text, so a value like the sample's 001 keeps its leading zeros,
             * which Integer.parseInt would reduce to 1.
             */
            public String getGoodscode() {
                return goodscode;
            }

            public void setGoodscode(String goodscode) {
                this.goodscode = goodscode;
            }

            public int getManagetype() {
                return managetype;
            }

            public void setManagetype(int managetype) {
                this.managetype = managetype;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getIsret() {
                return isret;
            }

            public void setIsret(String isret) {
                this.isret = isret;
            }

            public String getIsdimension() {
                return isdimension;
            }

            public void setIsdimension(String isdimension) {
                this.isdimension = isdimension;
            }

            public int getSaletaxrate() {
                return saletaxrate;
            }

            public void setSaletaxrate(int saletaxrate) {
                this.saletaxrate = saletaxrate;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public double getCprice() {
                return cprice;
            }

            public void setCprice(double cprice) {
                this.cprice = cprice;
            }

            public int getGoodstypeid() {
                return goodstypeid;
            }

            public void setGoodstypeid(int goodstypeid) {
                this.goodstypeid = goodstypeid;
            }

            public String getIsauthorizediscount() {
                return isauthorizediscount;
            }

            public void setIsauthorizediscount(String isauthorizediscount) {
                this.isauthorizediscount = isauthorizediscount;
            }

            /**
             * Returns the text unchanged; it orders the same way as created_at.
             */
            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getIsbatch() {
                return isbatch;
            }

            public void setIsbatch(String isbatch) {
                this.isbatch = isbatch;
            }

            public String getCustomno() {
                return customno;
            }

            public void setCustomno(String customno) {
                this.customno = customno;
            }

            /**
             * Returns an int rather than a boolean, so a test has to compare it with a number.
             */
            public int getIs_index() {
                return is_index;
            }

            /**
             * Takes any int; the class does not limit it to 0 and 1.
             */
            public void setIs_index(int is_index) {
                this.is_index = is_index;
            }

            public String getUnitname() {
                return unitname;
            }

            public void setUnitname(String unitname) {
                this.unitname = unitname;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getWdiscountbear() {
                return wdiscountbear;
            }

            public void setWdiscountbear(int wdiscountbear) {
                this.wdiscountbear = wdiscountbear;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public double getCust02() {
                return cust02;
            }

            public void setCust02(double cust02) {
                this.cust02 = cust02;
            }

            public double getCust01() {
                return cust01;
            }

            public void setCust01(double cust01) {
                this.cust01 = cust01;
            }

            /**
             * Returns cost as an int, so no fractional part comes back even when the prices carry
             * one.
             */
            public int getCost() {
                return cost;
            }

            public void setCost(int cost) {
                this.cost = cost;
            }

            /**
             * Returns null until setCover_image or another writer fills the field.
             */
            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            /**
             * Returns the stored int; nothing in this class applies it to the price fields.
             */
            public int getPriceaccuracy() {
                return priceaccuracy;
            }

            public void setPriceaccuracy(int priceaccuracy) {
                this.priceaccuracy = priceaccuracy;
            }

            /**
             * Returns the raw double with no rounding; the sample value 15 comes back as 15.0.
             */
            public double getSprice() {
                return sprice;
            }

            public void setSprice(double sprice) {
                this.sprice = sprice;
            }

            /**
             * Returns the int as stored; together with sdiscountbear and wdiscountbear it forms a
             * group of three ints that the class never combines.
             */
            public int getCdiscountbear() {
                return cdiscountbear;
            }

            public void setCdiscountbear(int cdiscountbear) {
                this.cdiscountbear = cdiscountbear;
            }


        }
    }
}
