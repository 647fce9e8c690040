/*
 * Loads the user's bank cards through the presenter and shows them with personal cards (type 1)
 * first and all others after. When type is nonzero, tapping a personal card returns it to the
 * calling activity as an OK result and closes it. The title's right button opens a bottom dialog
 * with one entry, "add personal account", which opens the add-card screen with request code 2017.
 * Editing a personal card opens the same screen with that card and the same request code.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.BankCardContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.dialog.BottomListDialog;
import com.quamemex.fq.main.presenter.BankCardPresenter;
import com.quamemex.fq.main.ui.user.adapter.NewBankCardAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardFragment extends BasePresenterFragment<BankCardPresenter, BankCardContract.IBankCardView> implements BankCardContract.IBankCardView, BottomListDialog.OnClickDialogItemListener {

  private TitleView title;
  private LinearLayout llEmpty;
  private RecyclerView bankCardRecycler;
  /**
   * A value of 0 turns off card selection in onItemClick; any other value lets a tapped personal
   * card be returned.
   */
  private int type;
  private List<BankCardListBean> allBankCardLst = new ArrayList<>();
  private List<BankCardListBean> ownerBankCardLst = new ArrayList<>();
  private List<BankCardListBean> companyCardLst = new ArrayList<>();
  private NewBankCardAdapter newBankCardAdapter;
  private int editPosition = -1;
  private BottomListDialog bottomListDialog;


  /**
   * @param type 判断是否有选择
   */
  public static MyBankCardFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    MyBankCardFragment fragment = new MyBankCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getBundle(Bundle bundle) {
    type = bundle.getInt("type");

  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_bank_card;
  }

  @Override
  protected void initListener() {
    title.setRightClickListener(view -> {
      initDialog();
    });
    title.setLeftClickListener(view -> getActivity().finish());
    newBankCardAdapter.setOnItemClickListener(new NewBankCardAdapter.OnItemClickListener() {
      @Override
      public void onEditItemClick(int position) {
        editPosition = position;
        // Personal cards occupy the first ownerBankCardLst.size() positions of allBankCardLst, so
        // only those positions can be edited.
        if (position < ownerBankCardLst.size()) {
          BankCardListBean bankCardListBean = allBankCardLst.get(position);
          ARouterUtils.gotoAddBankCardActivity(getActivity(), bankCardListBean, 2017);
        }

      }


      @Override
      public void onItemClick(int position) {
        if (type == 0) {
          return;
        }
        editPosition = position;
        // The same position bound as in editing limits selection to personal cards.
        if (position < ownerBankCardLst.size()) {
          BankCardListBean bankCardListBean = allBankCardLst.get(position);
          if (getActivity() == null) {
            return;
          }
          Intent intent = new Intent();
          intent.putExtra("bankCardBean", bankCardListBean);
          getActivity().setResult(Activity.RESULT_OK, intent);
          getActivity().finish();
        }
      }
    });
  }

  /**
   * The dialog is built once and reused, so its item list and listener are set only on the first
   * call.
   */
  private void initDialog() {
    if (bottomListDialog == null) {
      bottomListDialog = new BottomListDialog(getActivity());
      bottomListDialog.setDialogList(new String[]{"添加个人账户"}).setOnClickDialogItemListener(this).show();
    } else {
      bottomListDialog.show();
    }
  }

  @Override
  protected void initData() {
    getBankListData();
  }

  @Override
  protected BankCardPresenter createPresenter() {
    return new BankCardPresenter();
  }

  @Override
  protected void findView(View view) {

    newBankCardAdapter = new NewBankCardAdapter(getContext());
    bankCardRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    bankCardRecycler.setAdapter(newBankCardAdapter);
  }

  @Override
  protected void bindView(View view) {
    title = view.findViewById(R.id.title);
    llEmpty = view.findViewById(R.id.ll_empty);
    bankCardRecycler = view.findViewById(R.id.bankCardRecycler);
  }

  @Override
  protected boolean isLazyLoading() {
    return false;
  }

  @Override
  public void onItemClick(int position) {
    // The dialog has one entry, so position 0 is the only one that acts, opening the add screen
    // with no card.
    if (position == 0) {
      ARouterUtils.gotoAddBankCardActivity(getActivity(), null, 2017);
    }
  }

  @Override
  public void getBankCardListSuccess(List<BankCardListBean> lst) {
    if (lst != null && lst.size() > 0) {
      bankCardRecycler.setVisibility(View.VISIBLE);
      llEmpty.setVisibility(View.GONE);
      allBankCardLst.clear();
      ownerBankCardLst.clear();
      companyCardLst.clear();
      // Example: with [company A, personal B, personal C], the owner list is [B, C], the company
      // list is [A], the combined list is [B, C, A], and the adapter gets owner count 2, so
      // positions 0 and 1 are personal.
      for (BankCardListBean bankCardListBean : lst) {
        if (bankCardListBean.getType() == 1) {
          ownerBankCardLst.add(bankCardListBean);
        } else {
          companyCardLst.add(bankCardListBean);
        }
      }
      allBankCardLst.addAll(ownerBankCardLst);
      allBankCardLst.addAll(companyCardLst);
      newBankCardAdapter.setData(allBankCardLst, ownerBankCardLst.size());
      newBankCardAdapter.notifyDataSetChanged();
    } else {
      // A null or empty result hides the list and shows the empty layout.
      bankCardRecycler.setVisibility(View.GONE);
      llEmpty.setVisibility(View.VISIBLE);
    }
  }

  public void getBankListData() {
    mPresenter.getBankCardList();
  }
}
