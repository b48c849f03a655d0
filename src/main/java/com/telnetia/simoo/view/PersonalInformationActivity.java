/*
 * Shows and edits a user's profile: name, phone, gender, camera brand and model, years of filming,
 * email, recommendation and a set of shooting cities. On create it attaches itself to three
 * presenters, requests the province/city tree and the current user detail, and fills the form and
 * the edit model from the detail reply. Pickers and buttons write straight into the shared
 * detailEditM, while chosen cities live in citySelectMS, which the adapter displays and which is
 * copied into the model as parallel lists before submit or after a delete. Submitting checks name,
 * brand and model, then sends the model to the update presenter, whose success reply closes the
 * screen.
 */
package com.telnetia.simoo.view;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.CityAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.CityListM;
import com.telnetia.simoo.model.CitySelectM;
import com.telnetia.simoo.model.request.UserDetailM;
import com.telnetia.simoo.model.response.CityListBean;
import com.telnetia.simoo.model.response.UserDetailEditM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The three presenter view callbacks meet in one class, so the onSuccess overloads are told apart
 * only by parameter type: a city list, a user detail, or the update's message string.
 */
public class PersonalInformationActivity extends BaseActivity implements Contract.ViewGetCityList, Contract.ViewGetUserDetail, Contract.ViewUpdateIotUserDetail, CityAdapter.CityDeleteListener {
    @Inject
    Contract.PresenterGetCityList getCityList;
    @Inject
    Contract.PresenterGetUserDetail getUserDetail;
    @Inject
    Contract.PresenterUpdateIotUserDetail updateIotUserDetail;
    @ViewInject(R.id.editName)
    private EditText editName;
    @ViewInject(R.id.editPhoneNum)
    private TextView editPhoneNum;
    @ViewInject(R.id.tvGender)
    private TextView tvGender;
    @ViewInject(R.id.tvCamBrand)
    private TextView tvCamBrand;
    @ViewInject(R.id.tvYears)
    private TextView tvYears;
    @ViewInject(R.id.editEmail)
    private EditText editEmail;
    @ViewInject(R.id.editRecommend)
    private EditText editRecommend;
    @ViewInject(R.id.edit_cam_brand)
    private EditText edit_cam_brand;
    @ViewInject(R.id.btAdd)
    private TextView btAdd;
    @ViewInject(R.id.btReduce)
    private TextView btReduce;
    @ViewInject(R.id.tvCanCity)
    private TextView tvCanCity;
    @ViewInject(R.id.btAddCity)
    private Button btAddCity;

    /**
     * pvGender and pvCamera are built in onCreateFinished; pvCity stays null until a city list has
     * been received.
     */
    private OptionsPickerView pvCamera, pvGender, pvCity;
    private CityAdapter adapter;

    /**
     * Years of filming, kept between 0 and 100 by the Add and Reduce buttons and replaced by the
     * value from the loaded detail.
     */
    private int years = 1;
    /**
     * Edit model filled by the pickers, the loaded detail and the form at submit time; it is the
     * object complete sends to the update presenter.
     */
    private UserDetailEditM detailEditM = new UserDetailEditM();

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Province tree from the city-list reply; null until it arrives, which selectCity checks
     * before opening the picker.
     */
    private List<CityListBean.DataBean> beanList;
    /**
     * Selected shooting cities; the adapter is given this same list, so changing it and then
     * calling notifyDataSetChanged updates the view.
     */
    private List<CitySelectM> citySelectMS = new ArrayList<>();

    /**
     * Screen size in pixels, read once in onCreateFinished; width sets the list width in
     * setRecyclerViewWidth.
     */
    int width = 0, height = 0;

    @Override
    protected void onCreateFinished() {
        // Injection has to come before attachUi, because the presenter fields are null until the
        // injector assigns them.
        ComponentFactory.getActivityComponent().inject(this);
        getCityList.attachUi(this);
        getUserDetail.attachUi(this);
        updateIotUserDetail.attachUi(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // One loading indicator covers both requests; it is closed by the detail reply or by
        // onFail, not by the city-list reply.
        loading();
        getCityList.getCityList();
        getUserDetail.getUserDetail();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CityAdapter(this, citySelectMS);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(this);

        // Prefills the phone field from the stored uid; init later overwrites it with the phone
        // from the loaded detail.
        editPhoneNum.setText(SP.getStringData("uid", null));

        initGenderPicker();
        initCameraPicker();
    }

    @Event(R.id.tvGender)
    private void selectGender(View view) {
        hideSoftInput();
        if (pvGender == null) {
            initGenderPicker();
        }
        // Sex 0 means unset; the stored 1 or 2 maps to picker index 0 or 1, e.g. sex 2 preselects
        // the second entry.
        if (detailEditM.getSex() != 0) {
            pvGender.setSelectOptions(detailEditM.getSex() - 1);
        }

        pvGender.show();
    }

    @Event(R.id.tvCamBrand)
    private void selectCamera(View view) {
        hideSoftInput();
        if (pvCamera == null) {
            initCameraPicker();
        }

        pvCamera.show();
    }

    @Event(R.id.btAddCity)
    private void selectCity(View view) {
        hideSoftInput();
        // The city tree has not arrived or failed to load, so there is nothing to pick from.
        if (beanList == null) {
            ToastUtil.showToastW("城市信息获取失败！");
            return;
        }
        // Normally already built by onSuccess(List); built here only if it is still missing.
        if (pvCity == null) {
            initCityPicker(beanList);
        }

        pvCity.show();
    }

    @Event(R.id.btReduce)
    private void Reduce(View view) {
        // Lower bound: from 1, one tap gives 0 and further taps change nothing.
        if (years == 0) {
            return;
        }
        years--;
        tvYears.setText(years + "");
        detailEditM.setFilmingYears(years);
    }

    @Event(R.id.btAdd)
    private void Add(View view) {
        hideSoftInput();
        // Upper bound: at 100 the tap is ignored.
        if (years == 100) {
            return;
        }
        years++;
        tvYears.setText(years + "");
        detailEditM.setFilmingYears(years);
    }

    @Event(R.id.tvComplete)
    private void complete(View view) {
        // cameraBrand here holds the typed model text from edit_cam_brand; the brand itself comes
        // only from the picker or the loaded detail.
        String name = editName.getText().toString(), cameraBrand = edit_cam_brand.getText().toString();

        if (name.isEmpty()) {
            ToastUtil.showToastW("请填写姓名！");
            return;
        }

        detailEditM.setUsername(name);

        // The brand is checked on the model rather than a text field, because only the camera
        // picker or init sets it.
        if (detailEditM.getCameraBrand() == null || detailEditM.getCameraBrand().isEmpty()) {
            ToastUtil.showToastW("请选择相机品牌！");
            return;
        }

        if (cameraBrand.isEmpty()) {
            ToastUtil.showToastW("请填写您相机的具体型号！");
            return;
        }
        detailEditM.setCameraModel(cameraBrand);

        String email = editEmail.getText().toString();
        if (email != null) {
            detailEditM.setEmail(email);
        }
        String recommend = editRecommend.getText().toString();
        if (recommend != null) {
            detailEditM.setRecommend(recommend);
        }

        // The uid comes from stored preferences, and setSelectCity copies the current city list
        // into the model just before sending so the request matches what is shown.
        detailEditM.setUid(SP.getStringData("uid", null));
        setSelectCity();

        // This loading state ends in onSuccess(String) on success or in onFail.
        loading();
        updateIotUserDetail.updateIotUserDetail(detailEditM);
    }

    private void initGenderPicker() {
        final List<String> gender = new ArrayList<>();
        gender.add("男");
        gender.add("女");

        pvGender = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGender.setText(gender.get(options1));
                // Stored 1-based so that 0 can mean unset: the first entry gives 1, the second
                // gives 2.
                detailEditM.setSex(options1 + 1);
            }
        })
                .setCancelText(getString(R.string.cancel))                //取消按钮文字
                .setSubmitText(getString(R.string.determine))              //确认按钮文字
                .setContentTextSize(18)                            //滚轮文字大小
                .setTitleSize(20)                                  //标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)                         //点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.BLACK)                         //标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))                   //确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))                    //取消按钮文字颜色
                .setTitleBgColor(0xFF333333)                        //标题背景颜色
                .setBgColor(0xFF333333)
                .setDividerColor(0xFF999999)
                .setTextColorCenter(0xFFF2F2F2)                     //设置选中项的文字颜色
                .build();

        pvGender.setPicker(gender);
    }

    private void initCameraPicker() {
        final List<String> camera = new ArrayList<>();
        camera.add("佳能");
        camera.add("尼康");
        camera.add("其他");

        pvCamera = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvCamBrand.setText(camera.get(options1));
                // The brand is stored as the picker's label text, the same text init later shows
                // in tvCamBrand.
                detailEditM.setCameraBrand(camera.get(options1));
            }
        })
                .setCancelText(getString(R.string.cancel))                //取消按钮文字
                .setSubmitText(getString(R.string.determine))              //确认按钮文字
                .setContentTextSize(18)                            //滚轮文字大小
                .setTitleSize(20)                                  //标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)                         //点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.BLACK)                         //标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))                   //确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))                    //取消按钮文字颜色
                .setTitleBgColor(0xFF333333)                        //标题背景颜色
                .setBgColor(0xFF333333)
                .setDividerColor(0xFF999999)
                .setTextColorCenter(0xFFF2F2F2)                     //设置选中项的文字颜色
                .build();

        pvCamera.setPicker(camera);
    }

    /**
     * City-list reply: keeps the tree for selectCity's null check and rebuilds pvCity from it;
     * loading is not ended here.
     */
    @Override
    public void onSuccess(List<CityListBean.DataBean> beanList) {
        this.beanList = beanList;
        initCityPicker(beanList);
    }

    /**
     * Failure callback for this view: ends the loading state and shows the message as a toast.
     */
    @Override
    public void onFail(String s) {
        loadEnd();
        ToastUtil.showToastW(s);
    }

    /**
     * Builds a province, city and district model from the reply, but the picker is set with only
     * two levels, so the third index it reports is never read.
     */
    private void initCityPicker(List<CityListBean.DataBean> beanList) {
        final List<CityListM> cityModels = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

        // 遍历省级数据
        for (CityListBean.DataBean provinceData : beanList) {
            CityListM provinceModel = new CityListM();
            provinceModel.setName(provinceData.getName());

            List<CityListM.CityBean> cityList = new ArrayList<>();
            // 遍历市级数据
            for (CityListBean.DataBean.ChildrenListBeanX cityData : provinceData.getChildrenList()) {
                CityListM.CityBean cityModel = new CityListM.CityBean();
                cityModel.setName(cityData.getName());

                List<String> areaList = new ArrayList<>();
                // 遍历区级数据
                for (CityListBean.DataBean.ChildrenListBeanX.ChildrenListBean areaData : cityData.getChildrenList()) {
                    areaList.add(areaData.getName());
                }
                cityModel.setArea(areaList);
                cityList.add(cityModel);
            }
            provinceModel.setCityList(cityList);
            cityModels.add(provinceModel);
        }

        // 设置市级数据
        for (int i = 0; i < cityModels.size(); i++) {
            ArrayList<String> cityItems = new ArrayList<>();
            for (int j = 0; j < cityModels.get(i).getCityList().size(); j++) {
                String areaName = cityModels.get(i).getCityList().get(j).getName();
                cityItems.add(areaName);
            }
            options2Items.add(cityItems);
        }

        pvCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                // Picker positions index straight back into beanList because cityModels was built
                // from it in the same order; e.g. options1 = 2, options2 = 0 is the first city of
                // the third province.
                CityListBean.DataBean province = beanList.get(options1);
                CityListBean.DataBean.ChildrenListBeanX city = province.getChildrenList().get(options2);
                // Keyed by city id as a string; Collectors.toMap throws IllegalStateException if
                // two entries share an id, and the check below stops the picker from adding a
                // second one.
                Map<String, CitySelectM> map = citySelectMS.stream().collect(Collectors.toMap(CitySelectM::getPhotoCityId, Function.identity()));
                // Ids are compared as strings, so a city with id 42 matches an entry whose
                // photoCityId is "42".
                if (!map.containsKey(String.valueOf(city.getId()))) {
                    CitySelectM car = new CitySelectM();
                    car.setPhotoProvince(province.getName());
                    car.setPhotoProvinceId(String.valueOf(province.getId()));
                    car.setPhotoCity(city.getName());
                    car.setPhotoCityId(String.valueOf(city.getId()));

                    citySelectMS.add(car);
                    // Layout is recomputed before notifying, since the added item can take the
                    // count to 2 and switch to the two-column grid.
                    setRecyclerViewWidth();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastW("已存在当前选择地址");
                }
            }
        })
                .setCancelText(getString(R.string.cancel))                //取消按钮文字
                .setSubmitText(getString(R.string.determine))              //确认按钮文字
                .setContentTextSize(18)                            //滚轮文字大小
                .setTitleSize(20)                                  //标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)                         //点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.BLACK)                         //标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))                   //确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))                    //取消按钮文字颜色
                .setTitleBgColor(0xFF333333)                        //标题背景颜色
                .setBgColor(0xFF333333)
                .setDividerColor(0xFF999999)
                .setTextColorCenter(0xFFF2F2F2)                     //设置选中项的文字颜色
                .build();

        pvCity.setPicker(cityModels, options2Items);
    }

    @Override
    public void onSuccess(UserDetailM userDetail) {
        loadEnd();
        init(userDetail);
    }

    @Override
    public void onSuccess(String msg) {
        loadEnd();
        ToastUtil.showToastS(msg);
        finish();
    }

    /**
     * Each non-null value goes into both its widget and detailEditM, so a field the user never
     * touches is still sent back on submit; a null value leaves widget and model unchanged.
     */
    private void init(UserDetailM userDetailM) {
        editName.setText(userDetailM.getUsername());
        editPhoneNum.setText(userDetailM.getPhone());
        if (userDetailM.getSex() != 0) {
            tvGender.setText(userDetailM.getSex() == 1 ? "男" : "女");
        }
        if (userDetailM.getCameraBrand() != null) {
            tvCamBrand.setText(userDetailM.getCameraBrand());
            detailEditM.setCameraBrand(userDetailM.getCameraBrand());
        }
        if (userDetailM.getCameraModel() != null) {
            edit_cam_brand.setText(userDetailM.getCameraModel());
            detailEditM.setCameraModel(userDetailM.getCameraModel());
        }
        // Taken as delivered; the 0 to 100 bounds apply only to later button taps.
        years = userDetailM.getFilmingYears();
        tvYears.setText(years + "");
        if (userDetailM.getPhotoProvinces() != null) {
            initCity(userDetailM);
        }
        if (userDetailM.getEmail() != null) {
            editEmail.setText(userDetailM.getEmail());
            detailEditM.setEmail(userDetailM.getEmail());
        }
        if (userDetailM.getRecommend() != null) {
            editRecommend.setText(userDetailM.getRecommend());
            detailEditM.setRecommend(userDetailM.getRecommend());
        }
        // These are set unconditionally, so a sex of 0 is sent as unset unless the gender picker
        // is used.
        detailEditM.setFilmingYears(userDetailM.getFilmingYears());
        detailEditM.setPhone(userDetailM.getPhone());
        detailEditM.setSex(userDetailM.getSex());
        detailEditM.setUsername(userDetailM.getUsername());
    }

    private void initCity(UserDetailM userDetailM) {
        // The four lists are read by the same index and sized by the province list, so each of the
        // others must be at least that long.
        List<String> province = new ArrayList<>(userDetailM.getPhotoProvinces());
        List<String> provinceId = new ArrayList<>(userDetailM.getPhotoProvinceIds());
        List<String> city = new ArrayList<>(userDetailM.getPhotoCities());
        List<String> cityId = new ArrayList<>(userDetailM.getPhotoCityIds());

        for (int i = 0; i < province.size(); i++) {
            CitySelectM car = new CitySelectM();
            car.setPhotoCity(city.get(i));
            car.setPhotoCityId(cityId.get(i));
            car.setPhotoProvince(province.get(i));
            car.setPhotoProvinceId(provinceId.get(i));

            citySelectMS.add(car);
        }
        // Layout and refresh happen once, after every loaded city has been added.
        setRecyclerViewWidth();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    /**
     * Under two cities the list is one column at 33% of screen width, otherwise two columns at
     * 64.2%; e.g. width 1080 gives 356 px (356.4 truncated) or 693 px (693.36 truncated).
     */
    public void setRecyclerViewWidth() {
        if (citySelectMS.size() < 2) {
            // The cast requires the RecyclerView's parent to be a RelativeLayout; any other parent
            // gives a ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // 设置宽度
            layoutParams.width = (int) (width * 0.330F);
            recyclerView.setLayoutParams(layoutParams); // 应用新的LayoutParams

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // 设置宽度
            layoutParams.width = (int) (width * 0.642F);
            recyclerView.setLayoutParams(layoutParams); // 应用新的LayoutParams

            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    @Override
    public void deleteCity(CitySelectM city) {
        citySelectMS.remove(city);
        setRecyclerViewWidth();
        adapter.notifyDataSetChanged();
        setSelectCity();
    }

    /**
     * Rebuilds four parallel lists from citySelectMS in order, so index i of each describes the
     * same city; an empty selection gives four empty lists, which replace any earlier values in
     * the model.
     */
    private void setSelectCity() {
        List<String> province = new ArrayList<>();
        List<String> provinceId = new ArrayList<>();
        List<String> city = new ArrayList<>();
        List<String> cityId = new ArrayList<>();

        if (citySelectMS.size() != 0) {
            for (CitySelectM cit : citySelectMS) {
                province.add(cit.getPhotoProvince());
                provinceId.add(cit.getPhotoProvinceId());
                city.add(cit.getPhotoCity());
                cityId.add(cit.getPhotoCityId());
            }
        }

        detailEditM.setPhotoProvince(province);
        detailEditM.setPhotoProvinceId(provinceId);
        detailEditM.setPhotoCity(city);
        detailEditM.setPhotoCityId(cityId);
    }
}
