/*
 * Holds one stock record for a part as a plain mutable object: its location, quantities, prices,
 * import costs, descriptive attributes and flags, snapshot values from before a stock change, and
 * who is operating on it. Every value lives in its own private field and is read or written only
 * through a matching getter and setter. None of the accessors checks, converts or derives
 * anything, so related values such as the quantities or the tax figures never update one another.
 * clone() gives a field-by-field copy, and that copy does not change when the original is later
 * changed through its setters.
 */
package project.sirui.newsrapp.searchparts.bean;

/**
 * Implementing Cloneable is what lets Object.clone in clone() below copy the object instead of
 * throwing. Most text fields start as an empty string, but several start as null, and the
 * primitive fields start at 0, 0.0 or false.
 */
public class InventoryResponseBean implements Cloneable {
	

	
	//PKID
	private int PKID;
	//车型品牌分类
	private String iCarBrandType = "";
	//车型类型
	private String CarBrand = "";
	//OE号码
	private String PartNoOld = "";
	//厂牌
	private String BrandOld = "";
	//采购流水号
	private String PurchaseNo = "";
	//仓库
	private String Depot = "";
	//库位
	private String Ware = "";
	//实际库存数量
	private double Qty;
	//虚拟库存数量
	private double VQty;
	//成本价
	private double Iprc;
	//市场价
	private double Oprc;
	//批发价
	private double Oprp;
	//合作价
	private double Oprd;
	//入库日期
	private String FDate = "";
	//更新序列号
	private String ModiVersion = "";
	//移库价格
	private double TransetPrc;
	//零售价1
	private double OPrp1;
	//零售价2
	private double OPrp2;
	//零售价3
	private double OPrp3;
	//零售价4
	private double OPrp4;
	//规格
	private String Remarks = "";
	//可销售数量
	private double Oprs;
	//供应商流水号
	private int InputID;
	//来源流水号
	private int Vendorinno;
	//产品定位
	private int WrtPeriod;
	//净价
	private double Niprc;
	//库存标识
	private String StockFlags = "";
	//来源号码
	private String OriginNo = "";
	//自营配件流水号
	private int SOrderPKID;
	//CIF进口价
	private double CIFprc;
	//运输汇率
	private double TExRate;
	//海关商品汇率
	private double CExRate;
	//运输税费率
	private double TTaxRate;
	//关税(金额)
	private double TariffCurr;
	//增值税(金额)
	private double AddTaxCurr;
	//产品编号
	private String ProductNo = "";
	//移仓价格
	private double PTPrice;
	//配件流水号
	private int PartInno;
	//配件编号
	private String PartNo = "";
	//中文名称
	private String NameC = "";
	//英文名称
	private String NameE = "";
	//自定义属性
	private String Zjf = "";
	//型号说明
	private String Model = "";
	//配件单位
	private String Unit = "";
	//排量
	private String Stype = "";
	//厂家
	private String Factory = "";
	//配件类型
	private String PartType = "";
	//A号零件代码
	private String PartNo_A = "";
	//单位代码
	private String UnitCode = "";
	//厂牌标记
	private String FactMark = "";
	//最小包装数
	private double LotSize;
	//重量
	private double Weight;
	//长
	private double Lenth;
	//宽
	private double Width;
	//高
	private double Height;
	//增量
	private double Incub;
	//产地
	private String Ctjjb = "";
	//锁定数量
	private double Uqty;
	//货币种类
	private String CurType = "";
	//发动机号
	private String Sengineno = "";
	//是否含托盘标识
	private boolean ToteMark;
	//是否优惠产品
	private boolean DiscountMark;
	//是否不订货
	private boolean NoorderMark;
	/**
	 * Flag with no label of its own. It is false until setMainLand is called.
	 */
	private boolean MainLand;
	//RMB基础价
	private double Prices;
	//协商价
	private double BargainPrice;
	//零售默认
	private double Iprc1;
	//成本默认
	private double Oprc1;
	//海关汇率
	private double Prices_O;
	//VAT价格
	private double Prices_N;
	//柜台价
	private double MarketPrc;
	//网上价1
	private double RmbPrc1;
	//网上价2
	private double RmbPrc2;
	//参考价
	private double Prices2;
	//增值税
	private double TaxRate;
	//税则号列
	private String TaxNum = "";
	//网络认证专用币种1
	private String MoneyKind1 = "";
	//网络认证专用币种2
	private String MoneyKind2 = "";
	//图片名称（原）
	private String Part_Th = "";
	//图片名称（新）
	private String Part_Tx = "";
	//条形码
	private String BarCode = "";
	//最大订货数
	private double TopNum;
	//最小订货数
	private double BotNum;
	//计算价格倍数
	private double CalcBottom;
	//无备货
	private String Wbh = "";
	//无ABC管控1
	private int VendorInno1;
	//指定电商平台
	private String Remarks1 = "";
	/**
	 * A second version string beside ModiVersion. It starts empty, and nothing in this class keeps
	 * the two in step.
	 */
	private String ModiVersion1 = "";
	/**
	 * This flag and the FixPrice text below are set separately. FixPrice has no initializer, so it
	 * stays null until a value is set.
	 */
	private boolean FixPriceMark;
	//询价说明
	private String FixPrice;
	//适用车型(可查询配件数据库)
	private String CarSeries = "";
	//质保期
	private int WrtPeriod1;
	//赠送积分
	private int Integral;
	//可消费数量
	private double ConsumeQty;
	//消费积分
	private int UseIntegral;
	//可兑换数量
	private double ChangeQty;
	//配件小类型
	private String PartSort = "";
	/**
	 * Rate with no label. It reads as 0.0 when never set, so that case looks the same as a rate
	 * set to zero.
	 */
	private double FixRate;
	//自定义品牌
	private String Brand = "";
	//配件库存属性
	private String sWareProperty = "";
	//自营配件
	private Boolean SelfPart;
	//配件库存属性(是否限制主仓出库）
	private int PartStockType;
	//清码类型(是否可用来清码)
	private int ClearOeCodeType;
	//库存操作类型
	private String UpdStockStr = "";
	//库存变动操作日志
	private String UpdStockLog = "";
	//如果CorpID和调取接口CorpID存在主仓，是否打开配件库存窗口
	private boolean IsUpdCorpStock;
	//公司库存变更的操作类型
	private String UpdCorpStockStr = "";
	//公司库存变更的CorpID(fid)
	private String UpdCorpStockCorpIDStr;
	
	/**
	 * These before-update values are kept as text, although the live Qty, Iprc and Niprc are
	 * doubles. A caller comparing old and new must parse them. Each one starts as null, which
	 * means no snapshot was recorded.
	 */
	private String UpdBeforeQty;
	private String UpdBeforeIprc;
	private String UpdBeforeNiprc;
	/**
	 * These are the before-update forms of Depot, Ware and ProductNo. Those three start as empty
	 * strings, but these start as null.
	 */
	private String UpdBeforeDepot;
	private String UpdBeforeWare;
	private String UpdBeforeProductNo;
	
	//转运代理id
	private String ZTName;
	//当前配件库存所属公司ID
	private String CorpID;
	//当前登录人ID
	private String LoginID;
	//当前操作人手机型号（后台使用）
	private String PhoneMac;
	//当前操作人姓名（前台等方法赋予后）
	private String Operator;
	//配件图片路径（后台程序赋值）
	private String sPartImageUrl;


	/**
	 * Getters for primitive fields return 0, 0.0 or false for a field that was never set. A
	 * missing value therefore cannot be told apart from a real zero or false.
	 */
	public int getPKID() {
		return PKID;
	}
	/**
	 * Setters store the argument exactly as given. There is no range check, so negative quantities
	 * or prices are accepted.
	 */
	public void setPKID(int pKID) {
		this.PKID = pKID;
	}
	/**
	 * The empty-string start only holds until a setter passes null. Each text setter stores null
	 * as given, so getters like this one can return null after any set.
	 */
	public String getICarBrandType() {
		return iCarBrandType;
	}
	public void setICarBrandType(String iCarBrandType) {
		this.iCarBrandType = iCarBrandType;
	}
	public String getCarBrand() {
		return CarBrand;
	}
	public void setCarBrand(String carBrand) {
		this.CarBrand = carBrand;
	}
	public String getPartNoOld() {
		return PartNoOld;
	}
	public void setPartNoOld(String partNoOld) {
		this.PartNoOld = partNoOld;
	}
	public String getBrandOld() {
		return BrandOld;
	}
	public void setBrandOld(String brandOld) {
		this.BrandOld = brandOld;
	}
	public String getPurchaseNo() {
		return PurchaseNo;
	}
	public void setPurchaseNo(String purchaseNo) {
		this.PurchaseNo = purchaseNo;
	}
	public String getDepot() {
		return Depot;
	}
	public void setDepot(String depot) {
		this.Depot = depot;
	}
	public String getWare() {
		return Ware;
	}
	public void setWare(String ware) {
		this.Ware = ware;
	}
	/**
	 * Qty and VQty are stored on their own. Setting either one leaves VQty, Oprs, Uqty, ConsumeQty
	 * and ChangeQty unchanged.
	 */
	public double getQty() {
		return Qty;
	}
	public void setQty(double qty) {
		this.Qty = qty;
	}
	public double getVQty() {
		return VQty;
	}
	public void setVQty(double vQty) {
		this.VQty = vQty;
	}
	/**
	 * Iprc and Niprc are independent numbers. Setting one leaves the other as it was.
	 */
	public double getIprc() {
		return Iprc;
	}
	public void setIprc(double iprc) {
		this.Iprc = iprc;
	}
	public double getOprc() {
		return Oprc;
	}
	public void setOprc(double oprc) {
		this.Oprc = oprc;
	}
	public double getOprp() {
		return Oprp;
	}
	public void setOprp(double oprp) {
		this.Oprp = oprp;
	}
	public double getOprd() {
		return Oprd;
	}
	public void setOprd(double oprd) {
		this.Oprd = oprd;
	}
	public String getFDate() {
		return FDate;
	}
	public void setFDate(String fDate) {
		this.FDate = fDate;
	}
	public String getModiVersion() {
		return ModiVersion;
	}
	public void setModiVersion(String modiVersion) {
		this.ModiVersion = modiVersion;
	}
	public double getTransetPrc() {
		return TransetPrc;
	}
	public void setTransetPrc(double transetPrc) {
		this.TransetPrc = transetPrc;
	}
	/**
	 * OPrp1 to OPrp4 are four separate retail price tiers. Setting one tier never fills in the
	 * others, so an unset tier reads 0.0.
	 */
	public double getOPrp1() {
		return OPrp1;
	}
	public void setOPrp1(double oPrp1) {
		this.OPrp1 = oPrp1;
	}
	public double getOPrp2() {
		return OPrp2;
	}
	public void setOPrp2(double oPrp2) {
		this.OPrp2 = oPrp2;
	}
	public double getOPrp3() {
		return OPrp3;
	}
	public void setOPrp3(double oPrp3) {
		this.OPrp3 = oPrp3;
	}
	public double getOPrp4() {
		return OPrp4;
	}
	public void setOPrp4(double oPrp4) {
		this.OPrp4 = oPrp4;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}
	public double getOprs() {
		return Oprs;
	}
	public void setOprs(double oprs) {
		this.Oprs = oprs;
	}
	public int getInputID() {
		return InputID;
	}
	public void setInputID(int inputID) {
		this.InputID = inputID;
	}
	public int getVendorinno() {
		return Vendorinno;
	}
	public void setVendorinno(int vendorinno) {
		this.Vendorinno = vendorinno;
	}
	public int getWrtPeriod() {
		return WrtPeriod;
	}
	public void setWrtPeriod(int wrtPeriod) {
		this.WrtPeriod = wrtPeriod;
	}
	public double getNiprc() {
		return Niprc;
	}
	public void setNiprc(double niprc) {
		this.Niprc = niprc;
	}
	public String getStockFlags() {
		return StockFlags;
	}
	public void setStockFlags(String stockFlags) {
		this.StockFlags = stockFlags;
	}
	public String getOriginNo() {
		return OriginNo;
	}
	public void setOriginNo(String originNo) {
		this.OriginNo = originNo;
	}
	public int getSOrderPKID() {
		return SOrderPKID;
	}
	public void setSOrderPKID(int sOrderPKID) {
		this.SOrderPKID = sOrderPKID;
	}
	/**
	 * The import cost parts are stored, not computed. For example, setting TTaxRate to 0.1 leaves
	 * TariffCurr and AddTaxCurr at whatever they held before.
	 */
	public double getCIFprc() {
		return CIFprc;
	}
	public void setCIFprc(double cIFprc) {
		this.CIFprc = cIFprc;
	}
	public double getTExRate() {
		return TExRate;
	}
	public void setTExRate(double tExRate) {
		this.TExRate = tExRate;
	}
	public double getCExRate() {
		return CExRate;
	}
	public void setCExRate(double cExRate) {
		this.CExRate = cExRate;
	}
	public double getTTaxRate() {
		return TTaxRate;
	}
	public void setTTaxRate(double tTaxRate) {
		this.TTaxRate = tTaxRate;
	}
	public double getTariffCurr() {
		return TariffCurr;
	}
	public void setTariffCurr(double tariffCurr) {
		this.TariffCurr = tariffCurr;
	}
	public double getAddTaxCurr() {
		return AddTaxCurr;
	}
	public void setAddTaxCurr(double addTaxCurr) {
		this.AddTaxCurr = addTaxCurr;
	}
	public String getProductNo() {
		return ProductNo;
	}
	public void setProductNo(String productNo) {
		this.ProductNo = productNo;
	}
	public double getPTPrice() {
		return PTPrice;
	}
	public void setPTPrice(double pTPrice) {
		this.PTPrice = pTPrice;
	}
	public int getPartInno() {
		return PartInno;
	}
	public void setPartInno(int partInno) {
		this.PartInno = partInno;
	}
	public String getPartNo() {
		return PartNo;
	}
	public void setPartNo(String partNo) {
		this.PartNo = partNo;
	}
	public String getNameC() {
		return NameC;
	}
	public void setNameC(String nameC) {
		this.NameC = nameC;
	}
	public String getNameE() {
		return NameE;
	}
	public void setNameE(String nameE) {
		this.NameE = nameE;
	}
	public String getZjf() {
		return Zjf;
	}
	public void setZjf(String zjf) {
		this.Zjf = zjf;
	}
	public String getModel() {
		return Model;
	}
	public void setModel(String model) {
		this.Model = model;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		this.Unit = unit;
	}
	public String getStype() {
		return Stype;
	}
	public void setStype(String stype) {
		this.Stype = stype;
	}
	public String getFactory() {
		return Factory;
	}
	public void setFactory(String factory) {
		this.Factory = factory;
	}
	public String getPartType() {
		return PartType;
	}
	public void setPartType(String partType) {
		this.PartType = partType;
	}
	public String getPartNo_A() {
		return PartNo_A;
	}
	public void setPartNo_A(String partNo_A) {
		this.PartNo_A = partNo_A;
	}
	public String getUnitCode() {
		return UnitCode;
	}
	public void setUnitCode(String unitCode) {
		this.UnitCode = unitCode;
	}
	public String getFactMark() {
		return FactMark;
	}
	public void setFactMark(String factMark) {
		this.FactMark = factMark;
	}
	public double getLotSize() {
		return LotSize;
	}
	public void setLotSize(double lotSize) {
		this.LotSize = lotSize;
	}
	public double getWeight() {
		return Weight;
	}
	public void setWeight(double weight) {
		this.Weight = weight;
	}
	public double getLenth() {
		return Lenth;
	}
	public void setLenth(double lenth) {
		this.Lenth = lenth;
	}
	public double getWidth() {
		return Width;
	}
	public void setWidth(double width) {
		this.Width = width;
	}
	public double getHeight() {
		return Height;
	}
	public void setHeight(double height) {
		this.Height = height;
	}
	public double getIncub() {
		return Incub;
	}
	public void setIncub(double incub) {
		this.Incub = incub;
	}
	public String getCtjjb() {
		return Ctjjb;
	}
	public void setCtjjb(String ctjjb) {
		this.Ctjjb = ctjjb;
	}
	public double getUqty() {
		return Uqty;
	}
	public void setUqty(double uqty) {
		this.Uqty = uqty;
	}
	public String getCurType() {
		return CurType;
	}
	public void setCurType(String curType) {
		this.CurType = curType;
	}
	public String getSengineno() {
		return Sengineno;
	}
	public void setSengineno(String sengineno) {
		this.Sengineno = sengineno;
	}
	/**
	 * Like every primitive boolean flag here, this one is false until its setter is called.
	 */
	public boolean isToteMark() {
		return ToteMark;
	}
	public void setToteMark(boolean toteMark) {
		this.ToteMark = toteMark;
	}
	public boolean isDiscountMark() {
		return DiscountMark;
	}
	public void setDiscountMark(boolean discountMark) {
		this.DiscountMark = discountMark;
	}
	public boolean isNoorderMark() {
		return NoorderMark;
	}
	public void setNoorderMark(boolean noorderMark) {
		this.NoorderMark = noorderMark;
	}
	public boolean isMainLand() {
		return MainLand;
	}
	public void setMainLand(boolean mainLand) {
		this.MainLand = mainLand;
	}
	public double getPrices() {
		return Prices;
	}
	public void setPrices(double prices) {
		this.Prices = prices;
	}
	public double getBargainPrice() {
		return BargainPrice;
	}
	public void setBargainPrice(double bargainPrice) {
		this.BargainPrice = bargainPrice;
	}
	public double getIprc1() {
		return Iprc1;
	}
	public void setIprc1(double iprc1) {
		this.Iprc1 = iprc1;
	}
	public double getOprc1() {
		return Oprc1;
	}
	public void setOprc1(double oprc1) {
		this.Oprc1 = oprc1;
	}
	public double getPrices_O() {
		return Prices_O;
	}
	public void setPrices_O(double prices_O) {
		this.Prices_O = prices_O;
	}
	public double getPrices_N() {
		return Prices_N;
	}
	public void setPrices_N(double prices_N) {
		this.Prices_N = prices_N;
	}
	public double getMarketPrc() {
		return MarketPrc;
	}
	public void setMarketPrc(double marketPrc) {
		this.MarketPrc = marketPrc;
	}
	public double getRmbPrc1() {
		return RmbPrc1;
	}
	public void setRmbPrc1(double rmbPrc1) {
		this.RmbPrc1 = rmbPrc1;
	}
	public double getRmbPrc2() {
		return RmbPrc2;
	}
	public void setRmbPrc2(double rmbPrc2) {
		this.RmbPrc2 = rmbPrc2;
	}
	public double getPrices2() {
		return Prices2;
	}
	public void setPrices2(double prices2) {
		this.Prices2 = prices2;
	}
	public double getTaxRate() {
		return TaxRate;
	}
	public void setTaxRate(double taxRate) {
		this.TaxRate = taxRate;
	}
	public String getTaxNum() {
		return TaxNum;
	}
	public void setTaxNum(String taxNum) {
		this.TaxNum = taxNum;
	}
	public String getMoneyKind1() {
		return MoneyKind1;
	}
	public void setMoneyKind1(String moneyKind1) {
		this.MoneyKind1 = moneyKind1;
	}
	public String getMoneyKind2() {
		return MoneyKind2;
	}
	public void setMoneyKind2(String moneyKind2) {
		this.MoneyKind2 = moneyKind2;
	}
	public String getPart_Th() {
		return Part_Th;
	}
	public void setPart_Th(String part_Th) {
		this.Part_Th = part_Th;
	}
	public String getPart_Tx() {
		return Part_Tx;
	}
	public void setPart_Tx(String part_Tx) {
		this.Part_Tx = part_Tx;
	}
	public String getBarCode() {
		return BarCode;
	}
	public void setBarCode(String barCode) {
		this.BarCode = barCode;
	}
	/**
	 * TopNum and BotNum are not checked against each other. Setting TopNum to 5 and BotNum to 10
	 * is accepted as it stands.
	 */
	public double getTopNum() {
		return TopNum;
	}
	public void setTopNum(double topNum) {
		this.TopNum = topNum;
	}
	public double getBotNum() {
		return BotNum;
	}
	public void setBotNum(double botNum) {
		this.BotNum = botNum;
	}
	public double getCalcBottom() {
		return CalcBottom;
	}
	public void setCalcBottom(double calcBottom) {
		this.CalcBottom = calcBottom;
	}
	public String getWbh() {
		return Wbh;
	}
	public void setWbh(String wbh) {
		this.Wbh = wbh;
	}
	public int getVendorInno1() {
		return VendorInno1;
	}
	public void setVendorInno1(int vendorInno1) {
		this.VendorInno1 = vendorInno1;
	}
	public String getRemarks1() {
		return Remarks1;
	}
	public void setRemarks1(String remarks1) {
		this.Remarks1 = remarks1;
	}
	public String getModiVersion1() {
		return ModiVersion1;
	}
	public void setModiVersion1(String modiVersion1) {
		this.ModiVersion1 = modiVersion1;
	}
	public boolean isFixPriceMark() {
		return FixPriceMark;
	}
	public void setFixPriceMark(boolean fixPriceMark) {
		this.FixPriceMark = fixPriceMark;
	}
	/**
	 * May return null, because FixPrice is one of the text fields without an empty-string start.
	 */
	public String getFixPrice() {
		return FixPrice;
	}
	public void setFixPrice(String fixPrice) {
		this.FixPrice = fixPrice;
	}
	public String getCarSeries() {
		return CarSeries;
	}
	public void setCarSeries(String carSeries) {
		this.CarSeries = carSeries;
	}
	public int getWrtPeriod1() {
		return WrtPeriod1;
	}
	public void setWrtPeriod1(int wrtPeriod1) {
		this.WrtPeriod1 = wrtPeriod1;
	}
	public int getIntegral() {
		return Integral;
	}
	public void setIntegral(int integral) {
		this.Integral = integral;
	}
	public double getConsumeQty() {
		return ConsumeQty;
	}
	public void setConsumeQty(double consumeQty) {
		this.ConsumeQty = consumeQty;
	}
	public int getUseIntegral() {
		return UseIntegral;
	}
	public void setUseIntegral(int useIntegral) {
		this.UseIntegral = useIntegral;
	}
	public double getChangeQty() {
		return ChangeQty;
	}
	public void setChangeQty(double changeQty) {
		this.ChangeQty = changeQty;
	}
	public String getPartSort() {
		return PartSort;
	}
	public void setPartSort(String partSort) {
		this.PartSort = partSort;
	}
	public double getFixRate() {
		return FixRate;
	}
	public void setFixRate(double fixRate) {
		this.FixRate = fixRate;
	}
	public String getBrand() {
		return Brand;
	}
	/**
	 * The assignment needs no this. because the parameter brand differs in case from the field
	 * Brand. A parameter named exactly like the field would hide it and leave the field unchanged.
	 */
	public void setBrand(String brand) {
		Brand = brand;
	}
	public String getSWareProperty() {
		return sWareProperty;
	}
	public void setSWareProperty(String sWareProperty) {
		this.sWareProperty = sWareProperty;
	}
	/**
	 * Returns the wrapper type Boolean, which stays null until set. Code such as if
	 * (bean.getSelfPart()) unboxes the value and throws NullPointerException in that case.
	 */
	public Boolean getSelfPart() {
		return SelfPart;
	}
	public void setSelfPart(Boolean selfPart) {
		SelfPart = selfPart;
	}
	/**
	 * PartStockType and ClearOeCodeType are plain ints that read 0 when never set.
	 */
	public int getPartStockType() {
		return PartStockType;
	}
	public void setPartStockType(int partStockType) {
		PartStockType = partStockType;
	}
	public int getClearOeCodeType() {
		return ClearOeCodeType;
	}
	public void setClearOeCodeType(int clearOeCodeType) {
		ClearOeCodeType = clearOeCodeType;
	}
	/**
	 * UpdStockStr and UpdStockLog are stored independently. Writing one never appends to or clears
	 * the other.
	 */
	public String getUpdStockStr() {
		return UpdStockStr;
	}
	public void setUpdStockStr(String updStockStr) {
		UpdStockStr = updStockStr;
	}
	public String getUpdStockLog() {
		return UpdStockLog;
	}
	public void setUpdStockLog(String updStockLog) {
		UpdStockLog = updStockLog;
	}
	/**
	 * This is the getter for IsUpdCorpStock. Its name lacks the Is prefix that the setter below
	 * carries.
	 */
	public boolean isUpdCorpStock() {
		return IsUpdCorpStock;
	}
	/**
	 * Because this name differs from the getter isUpdCorpStock, tools that pair accessors by name
	 * see a read-only updCorpStock and a separate write-only isUpdCorpStock.
	 */
	public void setIsUpdCorpStock(boolean isUpdCorpStock) {
		IsUpdCorpStock = isUpdCorpStock;
	}
	public String getUpdCorpStockStr() {
		return UpdCorpStockStr;
	}
	public void setUpdCorpStockStr(String updCorpStockStr) {
		UpdCorpStockStr = updCorpStockStr;
	}
	/**
	 * Unlike UpdCorpStockStr, which starts empty, this value starts as null.
	 */
	public String getUpdCorpStockCorpIDStr() {
		return UpdCorpStockCorpIDStr;
	}
	public void setUpdCorpStockCorpIDStr(String updCorpStockCorpIDStr) {
		UpdCorpStockCorpIDStr = updCorpStockCorpIDStr;
	}
	public String getUpdBeforeQty() {
		return UpdBeforeQty;
	}
	public void setUpdBeforeQty(String updBeforeQty) {
		UpdBeforeQty = updBeforeQty;
	}
	public String getUpdBeforeIprc() {
		return UpdBeforeIprc;
	}
	public void setUpdBeforeIprc(String updBeforeIprc) {
		UpdBeforeIprc = updBeforeIprc;
	}
	public String getUpdBeforeNiprc() {
		return UpdBeforeNiprc;
	}
	public void setUpdBeforeNiprc(String updBeforeNiprc) {
		UpdBeforeNiprc = updBeforeNiprc;
	}
	public String getUpdBeforeDepot() {
		return UpdBeforeDepot;
	}
	public void setUpdBeforeDepot(String updBeforeDepot) {
		UpdBeforeDepot = updBeforeDepot;
	}
	public String getUpdBeforeWare() {
		return UpdBeforeWare;
	}
	public void setUpdBeforeWare(String updBeforeWare) {
		UpdBeforeWare = updBeforeWare;
	}
	public String getUpdBeforeProductNo() {
		return UpdBeforeProductNo;
	}
	public void setUpdBeforeProductNo(String updBeforeProductNo) {
		UpdBeforeProductNo = updBeforeProductNo;
	}
	public String getZTName() {
		return ZTName;
	}
	public void setZTName(String zTName) {
		ZTName = zTName;
	}
	/**
	 * CorpID, LoginID, PhoneMac and Operator have no initializer, so each reads null until its
	 * setter is called.
	 */
	public String getCorpID() {
		return CorpID;
	}
	public void setCorpID(String corpID) {
		CorpID = corpID;
	}
	public String getLoginID() {
		return LoginID;
	}
	public void setLoginID(String loginID) {
		LoginID = loginID;
	}
	public String getPhoneMac() {
		return PhoneMac;
	}
	public void setPhoneMac(String phoneMac) {
		PhoneMac = phoneMac;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}

	/**
	 * Null until set, as sPartImageUrl has no initializer.
	 */
	public String getSPartImageUrl() {
		return sPartImageUrl;
	}

	public void setSPartImageUrl(String sPartImageUrl) {
		this.sPartImageUrl = sPartImageUrl;
	}

	/**
	 * This override is public, so code outside the class can call it. The copy is shallow, but
	 * every field is a primitive or an immutable String or Boolean. Setters called on the copy
	 * afterward therefore never show up in the original, and the reverse also holds.
	 */
	@Override
	public Object clone() {
		// o stays null if super.clone() throws. That null is what gets returned.
		InventoryResponseBean o = null;
		try {
			// Object.clone allocates a new InventoryResponseBean and copies every field value into
			// it. Because this class implements Cloneable, the exception below is not thrown by
			// this call.
			o = (InventoryResponseBean) super.clone();
		} catch (CloneNotSupportedException e) {
			// The exception is only printed, and execution falls through to return null. Callers
			// cast the Object result back to InventoryResponseBean themselves.
			e.printStackTrace();
		}
		return o;
	}


}
