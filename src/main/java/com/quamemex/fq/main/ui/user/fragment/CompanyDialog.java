/*
 * Full-height bottom dialog for searching companies by name. Every non-empty edit of the text
 * field starts a search through SingleHttp, and the results replace the list. Picking a result
 * hands its CompanyBean to the listener. Tapping the row that echoes the typed text hands over a
 * new bean holding only that name as entName. Both then dismiss. The constructor keyword fills the
 * field after the text watcher is attached, which starts the first search.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.ui.user.adapter.CompanyAdapter;
import com.quamemex.fq.main.ui.user.beans.CompanyBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.List;

public class CompanyDialog extends DialogFragment {
    private OnItemClickListener onItemClickListener;
    private CompanyAdapter mCompanyAdapter;

    /**
     * Set only by the one-argument constructor; when the no-argument constructor is used it stays
     * null and the field starts empty.
     */
    private String mKeyWord;

    public CompanyDialog(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public CompanyDialog() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar before any content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //除去标题
        Window window = this.getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Example: real height 2400 minus status bar 100 gives 2300. If the result is 0, the
        // window falls back to MATCH_PARENT.
        int height = ScreenUtils.getRealHeight(getActivity()) - ScreenUtils.getStatusHeight(getActivity());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (0 == height) ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomToTopAnim;
        // Dim amount 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        View view = inflater.inflate(R.layout.search_company_layout, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        Log.i("tag", "initView");
        TextView inputKeywordTv = (TextView) view.findViewById(R.id.input_company_name);
        View diliverLine = view.findViewById(R.id.diliver_line);

        EditText text = (EditText) view.findViewById(R.id.edit_txt);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Keeps the echo row showing exactly what has been typed.
                inputKeywordTv.setText(text.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text hides the echo row and the divider, but the earlier results
                // stay in the list.
                if (TextUtils.isEmpty(editable.toString())) {
                    inputKeywordTv.setVisibility(View.GONE);
                    diliverLine.setVisibility(View.GONE);
                } else {
                    inputKeywordTv.setVisibility(View.VISIBLE);
                    diliverLine.setVisibility(View.VISIBLE);
                    // Starts one request per change, and nothing cancels requests that are still
                    // in flight.
                    startSearch(editable.toString());
                }
            }
        });
        // Only the keyboard's search action is handled here; returning false lets other actions
        // fall through.
        text.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            //判断是不是软键盘的搜索按钮,如果不是,则返回false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(text);
                String key = text.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    startSearch(key);
                } else {
                    ToastUtils.show("请输入搜索关键字");
                }

                return true;
            }
            return false;
        });
        if (!TextUtils.isEmpty(mKeyWord)) text.setText(mKeyWord);
        view.findViewById(R.id.cancle_btn).setOnClickListener(view1 -> dismiss());
        // Lets the user pick the typed text itself when no listed company fits.
        view.findViewById(R.id.input_company_name).setOnClickListener(nameView -> {
            String keyWord = inputKeywordTv.getText().toString();
            CompanyBean companyBean = new CompanyBean();
            companyBean.setEntName(keyWord);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(companyBean);
            }
            dismiss();
        });
        mCompanyAdapter = new CompanyAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mCompanyAdapter);

        // A list pick dismisses only when a listener is set; the echo row dismisses in every case.
        mCompanyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mCompanyAdapter.getItem(position));
                dismiss();
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View v) {
        // Uses the field's window token, so the field must still be attached to a window.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    private void startSearch(String text) {
        // Only onFinish acts, passing the list straight to setNewData.
        SingleHttp.getInstance().searchCompanyByName(text, new SingleHttp.OnLoadingListener<List<CompanyBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(List<CompanyBean> companyBeans) {
                mCompanyAdapter.setNewData(companyBeans);

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private NewLoadingDialog mNewDialogLoading;

    /**
     * Creates the loading dialog on first use and reuses it afterwards.
     */
    private void showLoadingDialog() {
        if (mNewDialogLoading == null) {
            mNewDialogLoading = new NewLoadingDialog(getContext());
        }

        mNewDialogLoading.show();
    }

    private void hideLoadingDialog() {
        if (mNewDialogLoading != null) {
            mNewDialogLoading.dismiss();
        }
    }

    /**
     * Receives the chosen company, either a search result or a bean holding only the typed name.
     */
    public interface OnItemClickListener {
        public void onItemClick(CompanyBean companyBean);
    }
}
