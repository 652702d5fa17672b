/*
 * Binds a list of CustomerListBean rows into swipeable list items and picks which fields show from
 * the isFrom mode string ("0", "1" or "2") and from menu-right checks in RequestDictionaries. In
 * mode "1" each row's invitation code is drawn as a QR bitmap with a logo decoded once in the
 * constructor, or a generate link is offered when the code is empty or null. Taps on the whole
 * item, the QR image, the generate link and the delete button are forwarded with the row position
 * to the Callback given by the caller. Calling setShowCode switches every mode "1" row to the QR
 * image and redraws the list.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class MyKeHuAdapter extends BaseAdapter{
    /**
     * Held by reference, so getCount and getView read the caller's list and its changes appear
     * after notifyDataSetChanged.
     */
    private List<CustomerListBean> adapterList;
    private LayoutInflater inflater;
    private Context context;
    private Callback mCallback;
    /**
     * Checked on each getView call; a value other than "0", "1" or "2" leaves the mode-specific
     * views as inflated or as a recycled row left them.
     */
    private String isFrom;
    /**
     * Only setShowCode changes this, and it only sets it to true.
     */
    private boolean isShowCode=false;
    /**二维码中间显示的logo图片*/
    private Bitmap logoBitmap;
    /**
     * Decodes the logo here once so every QR code drawn in getView reuses the same bitmap.
     */
    public MyKeHuAdapter(BaseActivity context, String isFrom,List<CustomerListBean> adapterList, Callback mCallback){
        this.context=context;
        this.isFrom=isFrom;
        this.mCallback=mCallback;
        this.adapterList=adapterList;
        inflater=LayoutInflater.from(this.context);
        logoBitmap= BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.sirui_logo1);
    }
    /**
     * Every method receives the position in adapterList of the row that was tapped; what happens
     * next is decided by the caller.
     */
    public interface Callback{
        void modify(int position);//点击删除按钮
        void clickOpen(int position);//点击二维码
        void generateCheck(int position);//生成二维码
        void allCheck(int position);//点击条目
    }
    /**
     * Public wrapper over the same path the delete button uses.
     */
    public void modify(int position){
        mCallback.modify(position);
    }
    public void clickOpen(int position){
        mCallback.clickOpen(position);
    }
    /**
     * Private wrappers like this one are what the click listeners in getView call, so they always
     * go through mCallback.
     */
    private void createCheck(int position){
        mCallback.generateCheck(position);
    }

    private void allClickOpen(int position) {
        mCallback.allCheck(position);
    }

    public boolean isShowCode(){
        return isShowCode;
    }
    /**是否展现二维码*/
    public void setShowCode(){
        // While true, mode "1" rows draw a QR code for every row without the empty-code check.
        isShowCode=true;
        // Needed so rows already on screen bind again and pick up the QR image.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only for new rows; a recycled row brings its holder in
        // the tag, so every visibility and text below is set on each bind to avoid showing another
        // row's state.
        if(view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.my_kehu_item,null);
            //获取控件
            holder.swipeMenuLayout=(SwipeMenuLayout)view.findViewById(R.id.swipess);
            holder.placeName=(TextView)view.findViewById(R.id.place_name);
            holder.attributionPlace=(TextView)view.findViewById(R.id.guishu_place);
            holder.customerStatus=(TextView)view.findViewById(R.id.kehu_status);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.phoneNum=(TextView)view.findViewById(R.id.phone_num);
            holder.dateTime=(TextView)view.findViewById(R.id.date_time);
            holder.dateTime2=(TextView)view.findViewById(R.id.date_time2);
            holder.createQzScan=(TextView)view.findViewById(R.id.shengchengerweima);
            holder.fromText=(TextView)view.findViewById(R.id.from_text);
            holder.personshow=(TextView)view.findViewById(R.id.personshow);
            holder.payWay=(TextView)view.findViewById(R.id.pay_way);
            holder.myInvoiceTypeWay=(TextView)view.findViewById(R.id.myfapiaoleixing_way);
            holder.locationName=(TextView)view.findViewById(R.id.location_name);
            holder.lineOfCredit=(TextView)view.findViewById(R.id.line_of_credit_xye);
            holder.raiseTv=(TextView)view.findViewById(R.id.raise_tv_qke);
            holder.paymentDays=(TextView)view.findViewById(R.id.payment_days_zq);
            holder.requestCode=(ImageView)view.findViewById(R.id.request_code);
            holder.reconciliationDay=(TextView)view.findViewById(R.id.Reconciliation_day_dzr);
            holder.click=(LinearLayout)view.findViewById(R.id.myzongdianji);
            holder.btnDelete = (Button)view.findViewById(R.id.btnDelete);
            holder.reconciliationLayout=(LinearLayout)view.findViewById(R.id.reconciliation_layout);
            holder.creditLayout=(RelativeLayout)view.findViewById(R.id.credit_layout);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        // The reconciliation and credit sections show only with menu right "11414"; both branches
        // set visibility because the row may be recycled.
        if(RequestDictionaries.getInstance().getMenuRight("11414")){
            holder.reconciliationLayout.setVisibility(View.VISIBLE);
            holder.creditLayout.setVisibility(View.VISIBLE);
        }else{
            holder.reconciliationLayout.setVisibility(View.GONE);
            holder.creditLayout.setVisibility(View.GONE);
        }
        CustomerListBean bean=adapterList.get(position);
        // Mode "0" shows group name, date and status; status text checks the platform flag first,
        // then the invitation-sent flag.
        if("0".equals(isFrom)){
            holder.attributionPlace.setVisibility(View.VISIBLE);
            holder.dateTime.setVisibility(View.VISIBLE);
            holder.customerStatus.setVisibility(View.VISIBLE);
            holder.dateTime2.setVisibility(View.GONE);
            holder.fromText.setVisibility(View.GONE);
            holder.requestCode.setVisibility(View.GONE);
            if(bean.isBPlatForm()){//判断是否平台客户
                holder.customerStatus.setText("平台客户");
            }else{
                if(bean.isBSend()){//判断是否已经邀请
                    holder.customerStatus.setText("已邀请");
                }else{
                    holder.customerStatus.setText("未邀请");
                }
            }
        }else if("1".equals(isFrom)){
            // Mode "1" reuses the status view to show the registration date in black instead of a
            // status.
            holder.attributionPlace.setVisibility(View.GONE);
            holder.dateTime.setVisibility(View.GONE);
            holder.customerStatus.setVisibility(View.VISIBLE);
            holder.customerStatus.setText(CommonUtils.getDate(bean.getRegDate()));
            holder.customerStatus.setTextColor(Color.parseColor("#000000"));
            holder.dateTime2.setVisibility(View.GONE);
            holder.fromText.setVisibility(View.GONE);
            if(isShowCode){
                holder.createQzScan.setVisibility(View.GONE);
                holder.requestCode.setVisibility(View.VISIBLE);
                // The QR bitmap is encoded again on every bind, so scrolling re-encodes codes for
                // rows coming into view.
                Bitmap qrWith=new QREncode.Builder(context)
                        .setContents(bean.getInvitationCode())//String that generating
                        .setLogoBitmap(logoBitmap,500) //bitmap and size of logo
                        .build()
                        .encodeAsBitmap();
                holder.requestCode.setImageBitmap(qrWith);
                holder.requestCode.setOnClickListener((v)->clickOpen(position));
            }else{
                // An empty or null invitation code gets the generate link instead of an image;
                // without right "114" the link shows, with "114" it shows only if "32306" is also
                // granted, e.g. 114 granted and 32306 not gives GONE.
                if("".equals(bean.getInvitationCode())||bean.getInvitationCode()==null){
                    holder.requestCode.setVisibility(View.GONE);
                    if(RequestDictionaries.getInstance().getMenuRight("114")){
                        if(RequestDictionaries.getInstance().getMenuRight("32306")){
                            holder.createQzScan.setVisibility(View.VISIBLE);
                        }else{
                            holder.createQzScan.setVisibility(View.GONE);
                        }
                    }else{
                        holder.createQzScan.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached even when the link is hidden.
                    holder.createQzScan.setOnClickListener((v)->createCheck(position));
                }else{
                    holder.createQzScan.setVisibility(View.GONE);
                    holder.requestCode.setVisibility(View.VISIBLE);
                    Bitmap qrWith=new QREncode.Builder(context)
                            .setContents(bean.getInvitationCode())//String that generating
                            .setLogoBitmap(logoBitmap,500) //bitmap and size of logo
                            .build()
                            .encodeAsBitmap();
                    holder.requestCode.setImageBitmap(qrWith);
                    holder.requestCode.setOnClickListener((v)->clickOpen(position));
                }
            }
        }else if("2".equals(isFrom)){
            // Mode "2" shows only the second date; sRelevancyType "个人" shows personshow, "企业"
            // shows fromText, and any other value leaves both as they were.
            holder.attributionPlace.setVisibility(View.GONE);
            holder.dateTime.setVisibility(View.GONE);
            holder.requestCode.setVisibility(View.GONE);
            holder.customerStatus.setVisibility(View.GONE);
            holder.dateTime2.setVisibility(View.VISIBLE);
            if((bean.getsRelevancyType()).equals("个人")){
                holder.personshow.setVisibility(View.VISIBLE);
                holder.fromText.setVisibility(View.GONE);
            }else if((bean.getsRelevancyType()).equals("企业")){
                holder.personshow.setVisibility(View.GONE);
                holder.fromText.setVisibility(View.VISIBLE);
            }
        }
        // Tapping anywhere in the item body reports the row through allCheck.
        holder.click.setOnClickListener((v)->allClickOpen(position));
        // Closes the swipe menu before refreshing so the recycled view is not left open, then
        // reports the position through modify.
        holder.btnDelete.setOnClickListener((View.OnClickListener)v->{
            holder.swipeMenuLayout.quickClose();
            this.notifyDataSetChanged();
            modify(position);
        });
        // These fields are filled in every mode, including views hidden above.
        holder.placeName.setText(bean.getNameC());
        holder.attributionPlace.setText(bean.getConglomerateName());
        holder.name.setText(bean.getConnectMan());
        holder.phoneNum.setText(bean.getTelNo());
        holder.dateTime.setText(CommonUtils.getDate(bean.getRegDate()));
        holder.dateTime2.setText(CommonUtils.getDate(bean.getRegDate()));
        holder.payWay.setText(bean.getPayKind());
        holder.myInvoiceTypeWay.setText(bean.getInvoiceKind());
        holder.locationName.setText(bean.getAddr());
        // Credit and arrears go through CommonUtils.keepTwoDecimal2 before display.
        holder.lineOfCredit.setText(CommonUtils.keepTwoDecimal2(bean.getCredit()));
        holder.raiseTv.setText(CommonUtils.keepTwoDecimal2(bean.getArrear()));
        holder.paymentDays.setText(bean.getZq());
        holder.reconciliationDay.setText(bean.getStartZq());
        return view;
    }
    /**
     * Caches the view lookups so a recycled row skips findViewById.
     */
    static class ViewHolder{
        SwipeMenuLayout swipeMenuLayout;//右滑删除
        Button btnDelete;//删除
        TextView placeName;//客户全称
        TextView attributionPlace;//集团名称
        TextView payWay;//付款方式
        TextView myInvoiceTypeWay;//发票类型
        TextView locationName;//地址
        TextView lineOfCredit;//信用额度
        TextView raiseTv;//欠款金额
        TextView paymentDays;//账期
        TextView reconciliationDay;//对账日
        ImageView requestCode;
        TextView customerStatus;
        TextView name;//联系人
        TextView personshow;
        TextView createQzScan;//未生成二维码
        TextView phoneNum;//电话
        TextView dateTime;//日期
        TextView dateTime2;//日期2
        TextView fromText;
        LinearLayout click;
        LinearLayout reconciliationLayout;
        RelativeLayout creditLayout;
    }
}
