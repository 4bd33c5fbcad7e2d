/*
 * Collects an address, a contact name and a phone for a consignor or, when the "receiver" extra is
 * true, a receiver, and posts them to the server. The address and coordinates come from an
 * optional "place" extra or from SelectAddressActivity under request code 1. Name and phone can be
 * filled from the device contacts through a picker started with request code 0. The confirm click
 * trims the fields into the String fields, doAddInfo validates them, httpAddInfo posts them, and
 * onClientSuccess returns a new PoiResultBean as "place" and finishes. onCreate hands its setup to
 * ScreenAspect.around inside CarrierInfoActivityOnCreateClosure, and the base setup runs only when
 * that closure is run.
 */
package com.lanririo.costomer.activity.address;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.PoiResultBean;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 发车人信息 (收车人信息 with "receiver"), opened with a "place" to start from or none; the saved
 * one is handed back as "place" (RESULT_OK).
 */
public class CarrierInfoActivity extends BaseAppActivity {
    /**
     * Static join-point part for onCreate(Bundle). It is filled once at class load by
     * ajc$preClinit and passed to Factory.makeJP on every onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_info)
    EditText tvAddressInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_list)
    ImageView btnList;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Snapshots of the view texts taken on the confirm click. doAddInfo validates them, and
     * httpAddInfo and onClientSuccess both read them, so the returned place matches what was
     * posted.
     */
    private String address = "",addressInfo = "",name = "",phone = "";
    private String username; //联系人
    private String userNumber;      //联系人电话
    /**
     * Coordinates sent with the add request and returned in the new place. They keep these initial
     * values unless setPlace overwrites them from a passed or selected place.
     */
    private double lng = 120.212638,lat = 30.212411;
    private String privince = "",city = "",area = "";
    private String cityId = "";
    /**
     * Picks the title, the request field prefix and the endpoint, and is forwarded to
     * SelectAddressActivity.
     */
    private boolean receiver;

    static {
        // Runs at class load so ajc$tjp_0 is set before any onCreate builds a join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CarrierInfoActivity.java", CarrierInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.address.CarrierInfoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 98);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_carrier_info;
    }

    @Override
    protected void initEvent() {
        // A missing extra reads as false, which is consignor mode.
        receiver = getIntent().getBooleanExtra("receiver", false);
        tvTitle.setText(receiver ? "收车人信息" : "发车人信息");
        // Without this extra, the address and coordinates come only from a SelectAddressActivity
        // result.
        if (getIntent().hasExtra("place")) setPlace((PoiResultBean) getIntent().getSerializableExtra("place"));
    }

    /**
     * Shared by the intent prefill and the request-code-1 result. It replaces the address text,
     * coordinates and city id, and leaves the detail field tvAddressInfo untouched.
     */
    private void setPlace(PoiResultBean place) {
        tvAddress.setText(place.getAddress());
        lat = place.getLat();
        lng = place.getLng();
        cityId = place.getCityId();
    }

    @Override
    protected void onClientSuccess(String api, JSONObject obj) {
        // Hides the progress that doAddInfo showed, before the response is inspected.
        hidenLoadingProgress();
        try{
            // The code is compared as a string with "200". A response without "code" throws and
            // lands in the catch below.
            String code = obj.getString("code");

            if (code.equals("200")) {
                // Dispatches on the URL that httpAddInfo posted to. Both add endpoints share one
                // branch.
                switch (api) {
                    //添加
                    case "http://203.0.113.10:8083/customer/addConsignor":
                    case "http://203.0.113.10:8083/customer/addReceivr":
                        showToast(this, "添加成功");
                        // The response's "data" is read as an int and used as the new place's id.
                        // The address is address + addressInfo with no separator, so "A" and "B"
                        // give "AB", the same string httpAddInfo sent.
                        setResult(RESULT_OK, new Intent().putExtra("place", new PoiResultBean(obj.getInt("data"), address + addressInfo, name, phone, lat, lng, cityId, false)));
                        finish();
                        break;
                    default:
                        break;
                }
            } else if(code.equals("10000") || code.equals("40000")){
                //登录过期
                toLoginActivity();
            }  else {
                // Any code other than 200, 10000 or 40000 shows the server's "msg" and keeps the
                // screen open.
                showToast(this, obj.getString("msg"));
            }

        }catch(Exception ex){

        }
    }

    static final void onCreate_aroundBody0(CarrierInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Join point for this execution, with this activity as both the this-object and the
            // target and the Bundle as its one argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The order activity, bundle, join point must match the casts in
            // CarrierInfoActivityOnCreateClosure.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            // ScreenAspect.around receives the closure. onCreate_aroundBody0, and with it
            // super.onCreate, runs only if the advice invokes the closure.
            aspect.around(new CarrierInfoActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice are re-raised through rethrow, because onCreate cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    @OnClick({R.id.im_back, R.id.tv_address, R.id.btn_list, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_address:
                // Request code 1 marks an address selection in onActivityResult, and the receiver
                // flag is forwarded.
                startActivityForResult(new Intent(this, SelectAddressActivity.class).putExtra("receiver", receiver), 1);
                break;
            case R.id.btn_list:
                //联系人
                request(new String[]{Manifest.permission.READ_CONTACTS},MY_PERMISSIONS_REQUEST_CONTACTS);
                break;
            case R.id.btn_sure:
                // Trimming before validation makes whitespace-only input count as empty in
                // doAddInfo.
                address = tvAddress.getText().toString().trim();
                addressInfo = tvAddressInfo.getText().toString().trim();
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                doAddInfo();
                break;
        }
    }
    /**
     * Checks address, then name, then phone, and stops at the first empty one with its toast. The
     * detail text is optional, and only when all three are present does the request go out.
     */
    private void doAddInfo(){
        if (address.isEmpty()) {
            showToast(this, "请添加发车地址");
        } else if (name.isEmpty()) {
            showToast(this, "请输入联系人");
        } else if (phone.isEmpty()) {
            showToast(this, "请输入联系电话");
        } else {
            // The matching hidenLoadingProgress call is at the top of onClientSuccess.
            showLoadingProgress(this);
            httpAddInfo();
        }
    }
    //添加
    private void httpAddInfo(){
        // Besides customerId and sign, each field key is prefixed "receiver" or "consignor", so
        // receiver mode sends receiverAddress, receiverName, receiverLongitude and
        // receiverLatitude; "contactway" is sent without a prefix.
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        // sign is MyUtilHelper.MD5 of the same customerId value read from sp; an absent value
        // gives "" for both.
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        String kind = receiver ? "receiver" : "consignor";
        params.put(kind + "Address", address + addressInfo);
        params.put("contactway", phone);
        params.put(kind + "Name", name);
        params.put(kind + "Longitude", lng);
        params.put(kind + "Latitude", lat);
        startPostClientWithAtuhParams(receiver ? "http://203.0.113.10:8083/customer/addReceivr" : "http://203.0.113.10:8083/customer/addConsignor", params);
    }
    /**
     *
     * @param requestCode   请求权限的标识
     */
    @Override
    protected void doEvent(int requestCode) {
        // The requestCode argument is not used beyond the super call; this always opens the
        // contacts picker.
        super.doEvent(requestCode);
        //联系人列表
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0. onActivityResult treats any code other than 1 as a contact pick.
        startActivityForResult(intent, 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result from SelectAddressActivity leaves the current place as it was.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) setPlace((PoiResultBean) data.getSerializableExtra("place"));
        } else if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();

            this.username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Fetches that contact's phone rows, with the selection built by concatenating the
            // contact id.
            Cursor phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);
            // Each phone row overwrites userNumber and both fields, so the last row wins. If the
            // contact has no phone rows, neither the name nor the phone field changes.
            while (phoneCursor.moveToNext()) {
                this.userNumber = phoneCursor.getString(phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                etName.setText(username);
                // The raw number is passed through MyUtilHelper.phoneParse before it is shown.
                etPhone.setText(MyUtilHelper.phoneParse(userNumber));
            }
            phoneCursor.close();
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)" so the
        // compiler sees the method end.
        throw (T) thrown;
    }

    /**
     * Gives the static onCreate_aroundBody0 access to super.onCreate, which a static method cannot
     * call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
