/*
 * Binds each VehicleInfo into a vehicle-file row. The row shows the LogNo with the VIN, the
 * vehicle description, the customer name and mobile, the vendor, the next maintenance mileage and
 * date, and the first and last visit dates. Blank values get different treatment per field, as
 * noted below.
 */
package project.sirui.newsrapp.vehiclefile.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.vehiclefile.bean.VehicleInfo;

public class VehicleFileListAdapter extends BaseRecyclerViewAdapter<VehicleInfo> {

    public VehicleFileListAdapter() {
        super(R.layout.item_vehicle_file_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        TextView tv_logno_vin = helper.bind(R.id.tv_logno_vin);
        TextView tv_vehicle = helper.bind(R.id.tv_vehicle);
        TextView tv_name = helper.bind(R.id.tv_name);
        TextView tv_phone = helper.bind(R.id.tv_phone);
        TextView tv_vendor_name = helper.bind(R.id.tv_vendor_name);
        TextView tv_maintain_distance = helper.bind(R.id.tv_maintain_distance);
        TextView tv_maintain_date = helper.bind(R.id.tv_maintain_date);
        TextView tv_first_date = helper.bind(R.id.tv_first_date);
        TextView tv_last_date = helper.bind(R.id.tv_last_date);

        // The VIN is appended in full-width parentheses only when present. LogNo "A123" with VIN
        // "V9" gives "A123（V9）", while an empty or null VIN leaves just "A123".
        String vin = TextUtils.isEmpty(item.getVIN()) ? "" : String.format(Locale.getDefault(), "（%s）", item.getVIN());
        tv_logno_vin.setText(String.format(Locale.getDefault(), "%s%s", item.getLogNo(), vin));
        // Car code, type code, stype, model year and exhaust quantity are joined by
        // UiHelper.setSpace with "/" as the separator.
        tv_vehicle.setText(UiHelper.setSpace("/", new String[]{item.getCarCode(), item.getTypeCode(), item.getStype(), item.getTypeOfYear(), item.getExhaustQty()}));
        tv_name.setText(item.getCustomerName());
        tv_phone.setText(item.getMobile());
        tv_vendor_name.setText(item.getVendorName());
        // An empty or null mileage prints the label with nothing after it, rather than the text
        // "null".
        tv_maintain_distance.setText(String.format(Locale.getDefault(), "下次保养里程：%s", TextUtils.isEmpty(item.getMaintainDistance()) ? "" : item.getMaintainDistance()));
        String formatMaintainDate = CommonUtils.formatToDate(item.getMaintainDate());
        // A null result from formatToDate likewise leaves the date blank after the label.
        tv_maintain_date.setText(String.format(Locale.getDefault(), "下次保养日期：%s", formatMaintainDate == null ? "" : formatMaintainDate));
        // First-arrival and last-departure dates are inserted exactly as CommonUtils.formatDate2
        // returns them.
        tv_first_date.setText(String.format(Locale.getDefault(), "首次来厂：%s", CommonUtils.formatDate2(item.getFirstDate())));
        tv_last_date.setText(String.format(Locale.getDefault(), "最后离厂：%s", CommonUtils.formatDate2(item.getLastDate())));
    }
}
