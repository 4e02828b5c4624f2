/*
 * Form for a delivery address, in a mode taken from the "type" extra. Mode 0 adds an address. Mode
 * 1 edits the address passed as "Address". Any other value amends the address of order "orderNo",
 * which the presenter loads and returns through getOrderAddressEdit. Province, city and region are
 * held in fields. They are filled from the prefilled data, from the region picker dialog built
 * from location.json, or from onActivityResult. The submit view add is enabled only when the three
 * edit fields and the address text are all non-empty. On submit, the inputs are validated and then
 * the presenter is called according to the mode; getAddressSave then shows a toast and closes the
 * screen.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.ProvincesBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressV2Bean;
import com.torvalia.ptgandroid.ui.home.presenter.EditorAddressPresenter;
import com.torvalia.ptgandroid.util.BeanUtils;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.GetJsonDataUtil;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.WorksSizeCheckUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.SwitchButton;

import java.util.List;

public class EditorAddressActivity extends BaseActivity<EditorAddressPresenter> {
    /**
     * Request code that onActivityResult checks before reading location extras.
     */
    private static final int REQUEST_CODE = 1000;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.add)
    LinearLayout add;

    @BindView(R.id.consignee)
    XEditTextUtil consignee;
    @BindView(R.id.consigneePhone)
    XEditTextUtil consigneePhone;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.detailedAddress)
    XEditTextUtil detailedAddress;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.switch_button_ll)
    LinearLayout switch_button_ll;
    List<ProvincesBean> provincesBeans;
    private int type = 0;
    private String province = "";
    private String city = "";
    private String region = "";
    private String lat = "";
    private String lng = "";
    /**
     * "0" marks the address as the default and "1" as not default, as the switch listener sets
     * them; new addresses start as not default.
     */
    private String addressType = "1";
    private AddressBean.DataBean dataBean=null;
    private AddressV2Bean.DataBean addressV2Bean=null;
    private String orderNo="";

    // 所需要申请的权限数组
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Permissions asked for in requestBasicPermission under BASIC_PERMISSION_REQUEST_CODE.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing "type" extra gives 0, so the screen opens in add mode.
        type=getIntent().getIntExtra("type", 0);
        dataBean= (AddressBean.DataBean) getIntent().getSerializableExtra("Address");
        orderNo=getIntent().getStringExtra("orderNo");
        // Any type other than 0 or 1 hides the default switch; the order-address submit does not
        // send addressType.
        if (type == 0) {
            tv_title.setText("添加收货地址");
            switch_button_ll.setVisibility(View.VISIBLE);

        } else if (type ==1){
            tv_title.setText("编辑收货地址");
            switch_button_ll.setVisibility(View.VISIBLE);

        }else {
            tv_title.setText("修改收货地址");
            switch_button_ll.setVisibility(View.GONE);

        }

        // In modes 0 and 1 the form is prefilled only when an "Address" extra exists. The
        // province, city and region fields are copied too, so resubmitting without using the
        // picker keeps them.
        if (type==0||type==1){
            if (dataBean!=null){
                consignee.setTextEx(""+dataBean.getConsignee());
                consigneePhone.setTextEx(""+dataBean.getConsigneePhone());
                addressText.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict());
                detailedAddress.setText("" +dataBean.getAddress());
                province=dataBean.getProvince();
                city=dataBean.getCity();
                region=dataBean.getDistrict();
                // An addressType of 0 checks the switch; in both branches the stored addressType
                // string is taken from the bean.
                if (dataBean.getAddressType()==0){
                    switch_button.setChecked(true);
                    addressType=String.valueOf(dataBean.getAddressType());
                }else {
                    switch_button.setChecked(false);
                    addressType=String.valueOf(dataBean.getAddressType());
                }
            }

        }else {
            // Order mode needs an order number; without one the screen shows a toast and finishes,
            // and the return skips the rest of setup.
            if (StringUtil.isEmpty(orderNo)){
                ToastUtil.showShortToast("无法修改");
                finish();
                return;
            }else {
                getP().getOrderAddressEdit(orderNo);
            }

        }


        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    //选中的时候
                    ToastUtil.showShortToast("默认");
                    addressType="0";
                } else {
                    ToastUtil.showShortToast("不默认");
                    addressType="1";
                }
            }
        });
        // Parses location.json into the province list for the picker; if loading or parsing
        // throws, provincesBeans stays null.
        try {
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
            String JsonData = getJsonDataUtil.getJson(this, "location.json");
            provincesBeans = BeanUtils.json2List(JsonData, new TypeToken<List<ProvincesBean>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addressText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty address text changes the button, so clearing the address text
                // leaves the button state as it was.
                if (s.length() > 0) {
                    if (consignee.getTextEx().length() > 0 && consigneePhone.getTextEx().length() > 0
                            && detailedAddress.getTextEx().length() > 0) {

                        add.setEnabled(true);
                        add.setBackgroundResource(R.drawable.bg_ff278c_25);
                    } else {
                        add.setEnabled(false);
                        add.setBackgroundResource(R.drawable.bg_66ff278c_25);
                    }
                }
            }
        });
        // The button starts disabled unless all four fields are filled. The edit fields are watched
        // through WorksSizeCheckUtil, the address text by the watcher above.
        add.setEnabled(false);
        new WorksSizeCheckUtil.LinearLayoutChangeListener(add)
                .addAllEditText(consignee, consigneePhone, detailedAddress);
        // Callback for the three edit fields: all filled enables the button only if the address
        // text is also filled, while any empty field disables it.
        WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
            @Override
            public void textChange(boolean content_btn) {
                if (content_btn) {
                    if (addressText.getText().length() > 0) {
                        add.setEnabled(true);
                        add.setBackgroundResource(R.drawable.bg_ff278c_25);
                    }
                } else {
                    add.setEnabled(false);
                    add.setBackgroundResource(R.drawable.bg_66ff278c_25);
                }
            }
        });
        // Fields prefilled above, before any edit, fire no change callbacks, so the button is
        // enabled here directly when all four are already filled.
        if (consignee.getTextEx().length() > 0 && consigneePhone.getTextEx().length() > 0
                && detailedAddress.getTextEx().length() > 0 && addressText.getText().length() > 0) {
            add.setEnabled(true);
            add.setBackgroundResource(R.drawable.bg_ff278c_25);
        }

    }

    /**
     * Fills the form with the order's current address. The text is set after the listeners are
     * attached, so the watchers update the button.
     */
    public void getOrderAddressEdit(AddressV2Bean bean){
        addressV2Bean=bean.getData();
        if (!StringUtil.isEmpty(addressV2Bean)){
            consignee.setTextEx(""+addressV2Bean.getConsignee());
            consigneePhone.setTextEx(""+addressV2Bean.getConsigneePhone());
            // The parts are joined with no separator, whereas the picker joins them with spaces.
            addressText.setText(addressV2Bean.getProvince() + addressV2Bean.getCity() + addressV2Bean.getDistrict());
            detailedAddress.setText("" +addressV2Bean.getAddress());
            province=addressV2Bean.getProvince();
            city=addressV2Bean.getCity();
            region=addressV2Bean.getDistrict();

        }
    }

    @OnClick({R.id.rl_left, R.id.add, R.id.add_Address, R.id.addressText})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add_Address:
                if (SoftKeyBoardListener.isFastClick()) {
                    SoftKeyBoardListener.hideKeyboard(v);
                }
                break;
            case R.id.addressText:
                if (SoftKeyBoardListener.isFastClick()) {
                    SoftKeyBoardListener.hideKeyboard(v);
                    Dialog  dialog=new Dialog(context,R.style.myDialogTheme);
                    // The picker returns the three parts separately; they are stored for
                    // submission and joined with spaces for display.
                    DialogUtils.dialogAddrssList(context, dialog, provincesBeans, new DialogUtils.DialogAdressClickLisenter() {
                        @Override
                        public void confirm(String datePickerProvinces, String datePickerCity, String datePickerArea) {
                            province=datePickerProvinces;
                            city=datePickerCity;
                            region=datePickerArea;
                            addressText.setText(datePickerProvinces+" "+datePickerCity+" "+datePickerArea);

                        }
                    });
                }
                break;
            case R.id.add:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Checks run in order, and the first failure shows its toast and returns
                    // without a request: name, phone present, phone format, region text, then
                    // detailed address.
                    if (StringUtil.isEmpty(consignee.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入收货人名字");
                        return;
                    }
                    if (StringUtil.isEmpty(consigneePhone.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(consigneePhone.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }
                    if (StringUtil.isEmpty(addressText.getText().toString())) {
                        ToastUtil.showShortToast("请输入地址");
                        return;
                    }
                    if (StringUtil.isEmpty(detailedAddress.getText().toString())) {
                        ToastUtil.showShortToast("请输入详情地址");
                        return;
                    }

                    // With no city set, the whole displayed region text is sent as the province.
                    if (StringUtil.isEmpty(city)){
                        province=addressText.getText().toString();
                    }
                    if (type == 0) {
                        getP().getAddressSave(consignee.getTextEx().toString(), consigneePhone.getTextEx().toString()
                                , province, city, region, detailedAddress.getText().toString(), addressType);
                    }else if ( type ==1 ){
                        // Edit mode needs dataBean for its id, so it depends on the "Address"
                        // extra.
                        getP().getAddressUpdate(dataBean.getId(),consignee.getTextEx().toString(), consigneePhone.getTextEx().toString()
                                , province, city, region, detailedAddress.getText().toString(), addressType);
                    }else if (type == 2) {
                        // Order mode sends the order number and no addressType.
                        getP().getOrderAddressSaveEdit(orderNo, consignee.getTextEx().toString(), consigneePhone.getTextEx().toString()
                                , province, city, region, detailedAddress.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Success callback for a submit: shows a toast and closes the form.
     */
    public void getAddressSave(NullBean bean) {
        ToastUtil.showShortToast("成功");
        finish();
    }

    /**
     * Prints the current permission state, then requests all of BASIC_PERMISSIONS under request
     * code 110.
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(EditorAddressActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system result is handed to MPermission, which goes on to the methods below that
        // carry the matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Both a denial and a never-ask-again choice lead to the same failure toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastUtil.showShortToast("授权失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Province, city, region and cityAddress replace earlier values only when the returned
        // extra is non-empty. Latitude and longitude are always overwritten, and become "" when
        // absent. The region text is rebuilt without separators, and the detailed address becomes
        // cityAddress.
        if (requestCode == REQUEST_CODE) {
            String latitude = "";
            String longitude = "";
            String cityAddress = "";
            if (!StringUtil.isEmpty(data.getStringExtra("latitude"))) {
                latitude = data.getStringExtra("latitude");
            }
            if (!StringUtil.isEmpty(data.getStringExtra("longitude"))) {
                longitude = data.getStringExtra("longitude");
            }
            if (!StringUtil.isEmpty(data.getStringExtra("province"))) {
                province = data.getStringExtra("province");
            }
            if (!StringUtil.isEmpty(data.getStringExtra("city"))) {
                city = data.getStringExtra("city");
            }
            if (!StringUtil.isEmpty(data.getStringExtra("region"))) {
                region = data.getStringExtra("region");
            }
            this.lat = latitude;
            this.lng = longitude;

            if (!StringUtil.isEmpty(data.getStringExtra("cityAddress"))) {
                cityAddress = data.getStringExtra("cityAddress");
            }
            addressText.setText(province  + city +  region );
            detailedAddress.setText("" + cityAddress);

        }
    }

    @Override
    public EditorAddressPresenter newP() {
        return new EditorAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.editor_address_activity;
    }
}
