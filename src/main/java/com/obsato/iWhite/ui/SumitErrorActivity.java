/*
 * Loads the feedback details for the relationId passed in the intent and flattens them into groups
 * of selectable items shown by GroupAdapter. A select-all checkbox sets every item at once.
 * Confirming the dialog gathers the log ids of the selected items into a shared list and sends it
 * with updateFeedback. On success the screen opens RegeneratePdf for the same relationId and
 * closes. The adapter exists only after the first fetch succeeds, and selection is read back from
 * the items of errorDataList.
 */
package com.obsato.iWhite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsato.api.model.HttpResult;
import com.obsato.iWhite.R;
import com.obsato.iWhite.adapter.GroupAdapter;
import com.obsato.iWhite.api.ApiManager;
import com.obsato.iWhite.base.BaseActivity;
import com.obsato.iWhite.databinding.ActivitySumitErrorBinding;
import com.obsato.iWhite.entity.FeedbackDTO;
import com.obsato.iWhite.entity.PdfErrorReportEntity;
import com.obsato.iWhite.entity.PdfErrorReportModel;
import com.obsato.iWhite.widget.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SumitErrorActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySumitErrorBinding binding;
    private RecyclerView recyclerView;
    private CheckBox allSelect;
    private GroupAdapter adapter;
    private int recordId;
    /**
     * setData appends to this same list and returns it. The confirm handler scans this list for
     * selected items, so it has to be the list the adapter was built on.
     */
    List<PdfErrorReportModel> errorDataList = new ArrayList<>();
    /**
     * Shared state: the confirm handler fills this list and sumitDentallogs sends it.
     */
    List<String> dentalLogIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySumitErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 without the extra. The same id is used to fetch the details, to submit
            // the feedback and to pass on to RegeneratePdf.
            recordId = intent.getIntExtra("relationId", 0);
        }
        recyclerView = binding.listError;

        allSelect = binding.ErrorSelect;
        // 设置RecyclerView
        binding.listError.setLayoutManager(new LinearLayoutManager(this));

        binding.ErrorSelect.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.sumitBtn.setOnClickListener(this);

        // The request is asynchronous, so the adapter is set only when the answer arrives. Until
        // then select-all does nothing.
        getData();
        allSelect.setChecked(false); // 默认不全选
    }

    @Override
    public void initView() {
    }

    /**
     * 报告
     */
    public void getData() {
        ApiManager apiManager = ApiManager.Companion.getInstance();
        apiManager.request(apiManager.api().getFeedbackDetail(String.valueOf(recordId), "clinic_report"), result -> {
            if (result.isSucc()) {
                // Selection is later read from the items of this list, not from the adapter.
                errorDataList = setData(result);
                adapter = new GroupAdapter(errorDataList);
                recyclerView.setAdapter(adapter);
            } else {
                // Code 1036 fails without a message, while other failure codes and network errors
                // show a toast.
                if (result.getCode() != 1036) {
                    ToastUtils.show(result.getMsg());
                }
            }
            return null;
        }, s -> {
            ToastUtils.show(s);
            return null;
        });

    }


    /**
     * Builds tooth groups first, then class groups. For example, two tooth entries with 3 and 1
     * quadrants plus two class entries give four groups holding 3, 1, 1 and 1 items. Any null list
     * in the response throws here.
     */
    public List<PdfErrorReportModel> setData(HttpResult<PdfErrorReportEntity> result) {
        for (int i = 0; i < result.data.getDentalDetailVoList().size(); i++) {
            PdfErrorReportModel groupBean = new PdfErrorReportModel();
            groupBean.setDentalName(result.data.getDentalDetailVoList().get(i).getDentalName());
            List<PdfErrorReportModel.ItemBean> itemBeans = new ArrayList<>();
            for (int j = 0; j < result.data.getDentalDetailVoList().get(i).getQuadrantDetailVoList().size(); j++) {
                PdfErrorReportModel.ItemBean itemBean = new PdfErrorReportModel.ItemBean();
                itemBean.setQuadrant(result.data.getDentalDetailVoList().get(i).getQuadrantDetailVoList().get(j).getQuadrant());
                itemBean.setIndex(result.data.getDentalDetailVoList().get(i).getQuadrantDetailVoList().get(j).getIndex());
                // Only the first image is kept, so an empty image list throws
                // IndexOutOfBoundsException.
                itemBean.setImgUrl(result.data.getDentalDetailVoList().get(i).getQuadrantDetailVoList().get(j).getImgList().get(0));
                itemBean.setDentalLogId(result.data.getDentalDetailVoList().get(i).getQuadrantDetailVoList().get(j).getDentalLogId());
                itemBeans.add(itemBean);
            }
            groupBean.setItems(itemBeans);
            errorDataList.add(groupBean);
        }
        for (int i = 0; i < result.data.getClassDentalDetailVoList().size(); i++) {
            PdfErrorReportModel groupBean = new PdfErrorReportModel();
            List<PdfErrorReportModel.ItemBean> itemBeans = new ArrayList<>();
            groupBean.setDentalName(result.data.getClassDentalDetailVoList().get(i).getDentalName());
            PdfErrorReportModel.ItemBean itemBean = new PdfErrorReportModel.ItemBean();
            // This new local list hides the field of the same name, so building class rows never
            // touches the ids being sent.
            List<String> dentalLogIds = new ArrayList<>();
            dentalLogIds.add(result.data.getClassDentalDetailVoList().get(i).getDentalLogId());
            itemBean.setDentalLogId(dentalLogIds);
            itemBean.setImgUrl(result.data.getClassDentalDetailVoList().get(i).getImgUrl());
            // A null quadrant and index mark an item built from a class entry rather than a
            // quadrant.
            itemBean.setQuadrant(null);
            itemBean.setIndex(null);
            itemBeans.add(itemBean);
            groupBean.setItems(itemBeans);

            errorDataList.add(groupBean);
        }
        return errorDataList;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.iv_back) {
            finish();
        } else if (resId == R.id.ErrorSelect) {
            selectAllCheckbox();
        } else if (resId == R.id.sumit_btn) {
            reviewReport();
        }
    }

    private void selectAllCheckbox() {
        // 数据未加载完成时还没有adapter
        if (adapter == null) {
            return;
        }
        // By the time onClick runs, the checkbox has already toggled, so its new state is applied
        // to every item.
        boolean allChecked = allSelect.isChecked();
        adapter.updateAllItemsSelection(allChecked);
    }

    private void reviewReport() {
        // Only the OK button has a listener. The id list is built when OK is pressed, not when the
        // dialog opens.
        MessageDialog messageDialog = MessageDialog.show(this, "报错并更新报告", "被选中的牙齿问题将被移出AI报告", "确认", "取消", null);
        messageDialog.setButtonOrientation(LinearLayout.HORIZONTAL);
        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // The ids of every selected item go into the dentalLogIds field. All of a row's
                // ids are added together, afresh on each confirmation.
                dentalLogIds.clear();
                // For example, a selected quadrant item with ids a and b and a selected class item
                // with id c give the list a, b, c, in list order.
                for (int i = 0; i < errorDataList.size(); i++) {
                    for (int j = 0; j < errorDataList.get(i).getItems().size(); j++) {
                        if (errorDataList.get(i).getItems().get(j).isSelected()) {
                             errorDataList.get(i).getItems().get(j).getQuadrant();
                             errorDataList.get(i).getItems().get(j).getIndex();
                            dentalLogIds.addAll(errorDataList.get(i).getItems().get(j).getDentalLogId());
                        }
                    }
                }
                // Once the update is accepted, RegeneratePdf polls until the rebuild finishes, and
                // this screen closes.
                sumitDentallogs();
                // The dialog closes right away, and the request's answer arrives later on its own
                // callback.
                baseDialog.doDismiss();
                return true;
            }
        });
    }

    private void sumitDentallogs() {
        ApiManager apiManager = ApiManager.Companion.getInstance();
        // Ids are sent as collected, duplicates included. A failure is shown and the screen stays,
        // so the user can send the marks again.
        FeedbackDTO dentallogs = new FeedbackDTO(String.valueOf(recordId), dentalLogIds);
        // If nothing is selected, the list is empty and the request is still sent.
        apiManager.request(apiManager.api().updateFeedback(dentallogs), result -> {
            if (result.isSucc()) {
                Log.e("TAG", "sumitDentallogs: " + result.getMsg());
                Intent intent = new Intent(SumitErrorActivity.this, RegeneratePdf.class);
                // Only relationId is passed, so RegeneratePdf gets null for its dentalLogId and
                // value extras.
                intent.putExtra("relationId", recordId);
                startActivity(intent);
                finish();
            } else {
                // Code 1036 fails without a message, while other codes and network errors show a
                // toast and leave the screen open.
                if (result.getCode() != 1036) {
                    Log.e("TAG", "sumitDentallogs: " + result.getMsg());
                    ToastUtils.show(result.getMsg());
                }
            }
            return null;
        }, s -> {
            ToastUtils.show(s);
            return null;
        });

    }
}
