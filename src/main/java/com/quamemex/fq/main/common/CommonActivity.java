/*
 * Hosts one of many fragment screens inside a single activity, chosen by a numeric code.
 * getIntentData reads the code and an optional string parameter from the "parameters" bundle of
 * the launching intent. initView turns the code into a lazily created fragment, removes any
 * fragment the manager restored into the container, and adds the new one. After that, the fragment
 * fields also record which screen is showing: activity results, back presses, status-bar setup and
 * touch dispatch branch on which field is non-null or on the code itself.
 */
package com.quamemex.fq.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.bean.ShopAllBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.ui.home.fragment.ActivityDetailFragment;
import com.quamemex.fq.main.ui.home.fragment.OfficeFileShowFragment;
import com.quamemex.fq.main.ui.home.fragment.SearchFragment;
import com.quamemex.fq.main.ui.home.fragment.ShareCircleFragment;
import com.quamemex.fq.main.ui.learn.fragment.EditNoteFragment;
import com.quamemex.fq.main.ui.learn.fragment.HistoryFragment;
import com.quamemex.fq.main.ui.learn.fragment.MyNoteFragment;
import com.quamemex.fq.main.ui.learn.fragment.WXServiceFragment;
import com.quamemex.fq.main.ui.message.fragment.MessageFragment;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.fragment.AboutAppFragment;
import com.quamemex.fq.main.ui.user.fragment.AccountSafeFragment;
import com.quamemex.fq.main.ui.user.fragment.AchievementFragment;
import com.quamemex.fq.main.ui.user.fragment.AddBankCardFragment;
import com.quamemex.fq.main.ui.user.fragment.AddressAddFragment;
import com.quamemex.fq.main.ui.user.fragment.ApproveStatusFragment;
import com.quamemex.fq.main.ui.user.fragment.BuyCarFragment;
import com.quamemex.fq.main.ui.user.fragment.DistributionAllFragment;
import com.quamemex.fq.main.ui.user.fragment.DistributionFragment;
import com.quamemex.fq.main.ui.user.fragment.DownFileEditFragment;
import com.quamemex.fq.main.ui.user.fragment.DownVideoFragment;
import com.quamemex.fq.main.ui.user.fragment.EditInfoFragment;
import com.quamemex.fq.main.ui.user.fragment.GetGoldFragment;
import com.quamemex.fq.main.ui.user.fragment.InvoiceDetailFragment;
import com.quamemex.fq.main.ui.user.fragment.InvoiceFragment;
import com.quamemex.fq.main.ui.user.fragment.LiveGiftDetailFragment;
import com.quamemex.fq.main.ui.user.fragment.LogisticsFragment;
import com.quamemex.fq.main.ui.user.fragment.ModifyPayPassFragment;
import com.quamemex.fq.main.ui.user.fragment.ModifyPhoneFragment;
import com.quamemex.fq.main.ui.user.fragment.MoreDownCourseFragment;
import com.quamemex.fq.main.ui.user.fragment.MyBankCardFragment;
import com.quamemex.fq.main.ui.user.fragment.MyInvoiceFragment;
import com.quamemex.fq.main.ui.user.fragment.PayPassWordStatusFragment;
import com.quamemex.fq.main.ui.user.fragment.PayStatusFragment;
import com.quamemex.fq.main.ui.user.fragment.PersonalFragment;
import com.quamemex.fq.main.ui.user.fragment.PlaySettingFragment;
import com.quamemex.fq.main.ui.user.fragment.RequestWithdrawalFragment;
import com.quamemex.fq.main.ui.user.fragment.SavePayPassFragment;
import com.quamemex.fq.main.ui.user.fragment.ShopAllFragment;
import com.quamemex.fq.main.ui.user.fragment.ShopDetailFragment;
import com.quamemex.fq.main.ui.user.fragment.ShopMoneyFragment;
import com.quamemex.fq.main.ui.user.fragment.SuggestFragment;
import com.quamemex.fq.main.utils.SoftKeyInputHidWidget;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.fragment.AudioDetailFragment;
import com.quamemex.fq.main.video.fragment.BigAudioFragment;
import com.quamemex.fq.main.video.fragment.live.LiveChatFragment;
import com.quamemex.fq.main.video.fragment.live.LiveDetailFragment;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/***
 * @describe 公用Activity，按 fragmentTag 加载对应的 fragment
 */
@Route(path = "/app/ui/user/CommonActivity")
public class CommonActivity extends BaseActivity {
    /**
     * Numeric screen code taken from the first "f" entry of the parameters bundle; initView maps
     * it to a fragment, and the value 0 (no bundle or empty list) maps to none.
     */
    int fragmentTag;
    /**
     * Passed unchanged into several fragment factories; getIntentData does not set it, so those
     * factories get whatever it holds when initView runs (0 for an untouched int field).
     */
    int type;
    AddressBean addressBean;
    MyOrderListBean myOrderListBean;
    String orderNo;
    String invoiceAmt;
    String orderAmt;
    int flag;
    InvoiceDetailBean detailBean;
    String courseId, html, groupId;
    int buyType;
    BuyCarBean buyCarBean;
    ActivityStatusBean activityStatusBean;
    CustomNoteBean customNoteBean;
    MyNoteBean myNoteBean;
    ShopAllBean shopAllBean;
    BankCardListBean bankCardListBean;
    ShopMoneyBean shopMoneyBean;
    /**
     * Download categories taken from a serializable intent extra; only case 1042 hands them on.
     */
    List<AliVodDownloadCategory> downLoadCategoryLst;
    AliVodDownloadCategory downLoadCategory;
    int videoCurrentTime;
    /**
     * First entry of the "p" list from the parameters bundle; only case 1055 reads it, as an
     * override for orderNo.
     */
    String p;
    String filePath, fileName;
    String mobile;
    String sms;
    String tvName;
    String tvCardId;
    ShareParamBean shareParamBean;

    /**
     * Each fragment field is created at most once by initView and then reused; onActivityResult,
     * onKeyDown and dispatchTouchEvent test these fields for null to tell which screen is showing.
     */
    private PersonalFragment mPersonalFragment;
    private BuyCarFragment mBuyCarFragment;
    private AccountSafeFragment mAccountSafeFragment;
    private PayStatusFragment mPayStatusFragment;
    private AddressAddFragment mAddressAddFragment;
    private LogisticsFragment mLogisticsFragment;
    private GetGoldFragment mGetGoldFragment;
    private ActivityDetailFragment mActivityDetailFragment;
    private MyNoteFragment mMyNoteFragment;
    private EditNoteFragment mEditNoteFragment;
    private HistoryFragment mHistoryFragment;
    private AboutAppFragment mAboutAppFragment;

    private EditInfoFragment mEditInfoFragment;
    private RequestWithdrawalFragment mRequestWithdrawalFragment;
    private DistributionFragment mDistributionFragment;
    private MyBankCardFragment mMyBankCardFragment;
    private DistributionAllFragment mDistributionAllFragment;
    private ShopMoneyFragment mShopMoneyFragment;
    private ShareCircleFragment mShareCircleFragment;
    private ShopAllFragment mShopAllFragment;
    private AddBankCardFragment mAddBankCardFragment;
    private ModifyPhoneFragment mModifyPhoneFragment;
    private SavePayPassFragment mSavePayPassFragment;
    private AchievementFragment mAchievementFragment;
    private ApproveStatusFragment mApproveStatusFragment;
    private BigAudioFragment mBigAudioFragment;
    private AudioDetailFragment mAudioDetailFragment;
    private MoreDownCourseFragment mMoreDownCourseFragment;
    private DownFileEditFragment mDownFileEditFragment;
    private DownVideoFragment mDownVideoFragment;
    private PlaySettingFragment mPlaySettingFragment;
    private ShopDetailFragment mShopDetailFragment;
    private ModifyPayPassFragment mModifyPayPassFragment;
    private PayPassWordStatusFragment mPayPassWordStatusFragment;
    private LiveDetailFragment mLiveDetailFragment;
    private LiveGiftDetailFragment mLiveGiftDetailFragment;
    private InvoiceFragment mInvoiceFragment;
    private MyInvoiceFragment mMyInvoiceFragment;
    private InvoiceDetailFragment mInvoiceDetailFragment;
    private MessageFragment mMessageFragment;
    private SuggestFragment mSuggestFragment;
    private OfficeFileShowFragment officeFileShowFragment;
    private SearchFragment mSearchFragment;
    private WXServiceFragment mWXServiceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("fzg", "commonActivity onCreate");
        // The check sits after super.onCreate, so it sees whatever fragmentTag holds once the base
        // class has run; only the live detail code 1051 gets the soft-keyboard helper.
        if (fragmentTag == 1051) {
            SoftKeyInputHidWidget.assistActivity(this);
        }
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Both "f" and "p" are read as string lists and only their first element is used; a
        // missing bundle or an empty list leaves fragmentTag at 0 and p null.
        Bundle bundle = intent.getBundleExtra("parameters");
        if (bundle != null) {
            List<String> scheme = bundle.getStringArrayList("f");
            if (scheme != null && scheme.size() > 0) {
                String s = scheme.get(0);
                // Integer.valueOf throws NumberFormatException for a non-numeric code, so the
                // sender must pass digits, e.g. "1055" gives 1055 and selects the invoice detail
                // case.
                fragmentTag = Integer.valueOf(s);
            }
            List<String> paramMap = bundle.getStringArrayList("p");
            if (paramMap != null && paramMap.size() > 0) {
                p = paramMap.get(0);
            }
        }
        // Read straight from the intent extras, outside the bundle check; the unchecked cast
        // yields null when the extra is absent, and case 1042 receives that null as is.
        downLoadCategoryLst = (List<AliVodDownloadCategory>) intent.getSerializableExtra("downLoadCategoryLst");
    }


    @Override
    protected void initView(View rootView) {
        Log.i("fzg", "commonActivity initView");
        // Stays null for any code without a case, which makes the method return below without
        // adding anything.
        BaseFragment mFragment = null;
        // Every case follows one pattern: build the fragment only if its field is still null, then
        // point mFragment at it, so a repeated initView call reuses the same instance with the
        // arguments it was first built with.
        switch (fragmentTag) {
            case 1002:
                //个人中心
                if (mPersonalFragment == null) {
                    mPersonalFragment = PersonalFragment.newInstance();
                }
                mFragment = mPersonalFragment;
                break;
            case 1006:
                if (mBuyCarFragment == null) {
                    mBuyCarFragment = BuyCarFragment.newInstance(type);
                }
                mFragment = mBuyCarFragment;
                break;
            case 1003:
                if (mAccountSafeFragment == null) {
                    mAccountSafeFragment = AccountSafeFragment.newInstance();
                }
                mFragment = mAccountSafeFragment;
                break;
            case 1007:
                if (mPayStatusFragment == null) {
                    mPayStatusFragment = PayStatusFragment.newInstance(type, orderNo, buyType, groupId);
                }
                mFragment = mPayStatusFragment;
                break;
            case 1008:
                if (mEditInfoFragment == null) {
                    mEditInfoFragment = EditInfoFragment.newInstance(type);
                }
                mFragment = mEditInfoFragment;
                break;
            case 1009:
                if (mAddressAddFragment == null) {
                    mAddressAddFragment = AddressAddFragment.newInstance(addressBean);
                }
                mFragment = mAddressAddFragment;
                break;
            case 1010:
                if (mLogisticsFragment == null) {
                    mLogisticsFragment = LogisticsFragment.newInstance(myOrderListBean);
                }
                mFragment = mLogisticsFragment;
                break;
            case 1011:
                if (mGetGoldFragment == null) {
                    mGetGoldFragment = GetGoldFragment.newInstance();
                }
                mFragment = mGetGoldFragment;
                break;
            case 1004:
                if (mAboutAppFragment == null) {
                    mAboutAppFragment = AboutAppFragment.newInstance();
                }
                mFragment = mAboutAppFragment;
                break;
            case 1021:
                if (mActivityDetailFragment == null) {
                    mActivityDetailFragment = ActivityDetailFragment.newInstance(activityStatusBean);
                }
                mFragment = mActivityDetailFragment;
                break;
            case 1022:
                if (mMyNoteFragment == null) {
                    mMyNoteFragment = MyNoteFragment.newInstance();
                }
                mFragment = mMyNoteFragment;
                break;
            case 1023:
                if (mHistoryFragment == null) {
                    mHistoryFragment = HistoryFragment.newInstance();
                }
                mFragment = mHistoryFragment;
                break;
            case 1024:
                if (mEditNoteFragment == null) {
                    mEditNoteFragment = EditNoteFragment.newInstance(myNoteBean, customNoteBean);
                }
                mFragment = mEditNoteFragment;
                break;
            case 1026:
                if (mRequestWithdrawalFragment == null) {
                    mRequestWithdrawalFragment = RequestWithdrawalFragment.newInstance(shopMoneyBean);
                }
                mFragment = mRequestWithdrawalFragment;
                break;
            case 1027:
                if (mShopDetailFragment == null) {
                    mShopDetailFragment = ShopDetailFragment.newInstance(shopAllBean);
                }
                mFragment = mShopDetailFragment;
                break;
            case 1028:
                if (mDistributionFragment == null) {
                    mDistributionFragment = DistributionFragment.newInstance();
                }
                mFragment = mDistributionFragment;
                break;
            case 1029:
                if (mMyBankCardFragment == null) {
                    mMyBankCardFragment = MyBankCardFragment.newInstance(type);
                }
                mFragment = mMyBankCardFragment;
                break;
            case 1030:
                if (mDistributionAllFragment == null) {
                    mDistributionAllFragment = DistributionAllFragment.newInstance();
                }
                mFragment = mDistributionAllFragment;
                break;
            case 1031:
                if (mShopMoneyFragment == null) {
                    mShopMoneyFragment = ShopMoneyFragment.newInstance();
                }
                mFragment = mShopMoneyFragment;
                break;
            case 1032:
                if (mShareCircleFragment == null) {
                    mShareCircleFragment = ShareCircleFragment.newInstance(shareParamBean);
                }
                mFragment = mShareCircleFragment;
                break;
            case 1033:
                if (mShopAllFragment == null) {
                    mShopAllFragment = ShopAllFragment.newInstance(type);
                }
                mFragment = mShopAllFragment;
                break;
            case 1034:
                if (mAddBankCardFragment == null) {
                    mAddBankCardFragment = AddBankCardFragment.newInstance(bankCardListBean);
                }
                mFragment = mAddBankCardFragment;
                break;
            case 1035:
                if (mModifyPhoneFragment == null) {
                    mModifyPhoneFragment = ModifyPhoneFragment.newInstance(type);
                }
                mFragment = mModifyPhoneFragment;
                break;
            case 1036:
                if (mAchievementFragment == null) {
                    mAchievementFragment = AchievementFragment.newInstance();
                }
                mFragment = mAchievementFragment;
                break;
            case 1037:
                if (mSearchFragment == null) {
                    mSearchFragment = SearchFragment.newInstance();
                }
                mFragment = mSearchFragment;
                break;
            case 1038:
                if (mApproveStatusFragment == null) {
                    mApproveStatusFragment = ApproveStatusFragment.newInstance();
                }
                mFragment = mApproveStatusFragment;
                break;
            case 1039:
                if (mBigAudioFragment == null) {
                    mBigAudioFragment = BigAudioFragment.newInstance(videoCurrentTime, type);
                }
                mFragment = mBigAudioFragment;
                break;
            case 1041:
                if (mAudioDetailFragment == null) {
                    mAudioDetailFragment = AudioDetailFragment.newInstance(type);
                }
                mFragment = mAudioDetailFragment;
                break;
            case 1042:
                if (mMoreDownCourseFragment == null) {
                    mMoreDownCourseFragment = MoreDownCourseFragment.newInstance(downLoadCategoryLst);
                }
                mFragment = mMoreDownCourseFragment;
                break;
            case 1043:
                if (mDownFileEditFragment == null) {
                    mDownFileEditFragment = DownFileEditFragment.newInstance(downLoadCategory);
                }
                mFragment = mDownFileEditFragment;
                break;
            case 1044:
                if (mDownVideoFragment == null) {
                    mDownVideoFragment = DownVideoFragment.newInstance();
                }
                mFragment = mDownVideoFragment;
                break;
            case 1045:
                if (mPlaySettingFragment == null) {
                    mPlaySettingFragment = PlaySettingFragment.newInstance();
                }
                mFragment = mPlaySettingFragment;
                break;
            case 1013:
                if (mMessageFragment == null) {
                    mMessageFragment = MessageFragment.newInstance();
                }
                mFragment = mMessageFragment;
                break;
            case 1019:
                if (mSuggestFragment == null) {
                    mSuggestFragment = SuggestFragment.newInstance();
                }
                mFragment = mSuggestFragment;
                break;
            // The only code outside the 10xx range; note that the factory takes courseId,
            // fileName, filePath in that order, not the order the fields are declared.
            case 3001:
                if (officeFileShowFragment == null) {
                    officeFileShowFragment = OfficeFileShowFragment.newInstance(courseId, fileName, filePath);
                }
                mFragment = officeFileShowFragment;
                break;
            case 1046:
                if (mWXServiceFragment == null) {
                    mWXServiceFragment = WXServiceFragment.newInstance();
                }
                mFragment = mWXServiceFragment;
                break;

            case 1048:
                if (mModifyPayPassFragment == null) {
                    mModifyPayPassFragment = ModifyPayPassFragment.newInstance(type);
                }
                mFragment = mModifyPayPassFragment;
                break;
            case 1049:
                if (mSavePayPassFragment == null) {
                    mSavePayPassFragment = SavePayPassFragment.newInstance(type, mobile, sms, tvName, tvCardId);
                }
                mFragment = mSavePayPassFragment;
                break;
            case 1050:
                if (mPayPassWordStatusFragment == null) {
                    mPayPassWordStatusFragment = PayPassWordStatusFragment.newInstance();
                }
                mFragment = mPayPassWordStatusFragment;
                break;
            case 1051:
                if (mLiveDetailFragment == null) {
                    mLiveDetailFragment = LiveDetailFragment.newInstance();
                }
                mFragment = mLiveDetailFragment;
                break;
            case 1052:
                if (mLiveGiftDetailFragment == null) {
                    mLiveGiftDetailFragment = LiveGiftDetailFragment.newInstance(shopAllBean);
                }
                mFragment = mLiveGiftDetailFragment;
                break;
            case 1053:
                if (mInvoiceFragment == null) {
                    mInvoiceFragment = InvoiceFragment.newInstance(flag, detailBean, orderNo, invoiceAmt, orderAmt);
                }
                mFragment = mInvoiceFragment;
                break;
            case 1054:
                if (mMyInvoiceFragment == null) {
                    mMyInvoiceFragment = MyInvoiceFragment.newInstance();
                }
                mFragment = mMyInvoiceFragment;
                break;
            case 1055:
                if (mInvoiceDetailFragment == null) {
                    // A non-empty p overrides orderNo, e.g. p = "A1" makes orderNo "A1", while a
                    // null or empty p keeps the orderNo field as it was.
                    if (!TextUtils.isEmpty(p)) {
                        orderNo = p;
                    }
                    mInvoiceDetailFragment = InvoiceDetailFragment.newInstance(orderNo);
                }
                mFragment = mInvoiceDetailFragment;
                break;
            default:
                break;
        }
        // Unknown codes end here, leaving the container empty.
        if (mFragment == null) {
            return;
        }
        // A fragment restored after the activity was recreated gives way to the one created here.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The identity check keeps the fragment that is about to be added from being removed.
        if (restored != null && restored != mFragment) {
            // commitNow applies the removal synchronously, so it has taken effect before
            // addFragment is called.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        addFragment(R.id.fl_content, mFragment);
    }

    @Override
    protected int getLayoutId() {
        // initView uses R.id.fl_content inside this layout as the fragment container.
        return R.layout.activity_common;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reaches the chain below; branches are tried top to bottom and the first
        // match wins, so when several fragment fields are non-null the earlier ones shadow the
        // later ones, e.g. a non-null mBuyCarFragment answers every OK result whatever its request
        // code.
        if (resultCode == RESULT_OK) {
            if (mBuyCarFragment != null) {
                mBuyCarFragment.getBuyCarData();
            } else if (requestCode == 2011 && data != null && mPersonalFragment != null) {
                // The user info comes back as a serializable extra named "userInfoBean".
                UserInfoBean userInfoBean = (UserInfoBean) data.getSerializableExtra("userInfoBean");
                if (userInfoBean == null) {
                    // Returning here also skips the mDownFileEditFragment call at the end of the
                    // method.
                    return;
                }
                mPersonalFragment.setUserInfoBean(userInfoBean);
            } else if (mAccountSafeFragment != null) {
                mAccountSafeFragment.initData();
            } else if (mRequestWithdrawalFragment != null && data != null && requestCode == 2016) {
                BankCardListBean bankCardListBean = (BankCardListBean) data.getSerializableExtra("bankCardBean");
                // The "bankCardBean" extra is cast without a null check, so a result lacking it
                // passes null to setBankName.
                mRequestWithdrawalFragment.setBankName(bankCardListBean);
            } else if (mMyBankCardFragment != null) {
                mMyBankCardFragment.getBankListData();
            } else if (mShopMoneyFragment != null) {
                mShopMoneyFragment.refreshData();
            } else if (mModifyPhoneFragment != null) {
                // An OK result while mModifyPhoneFragment exists closes this activity.
                finish();
            } else if (mMyNoteFragment != null) {
                mMyNoteFragment.getData();
            } else if (mMoreDownCourseFragment != null) {
                mMoreDownCourseFragment.resetData();
            } else if (mSavePayPassFragment != null && requestCode == 0) {
                // Request code 0 on the pay-password save screen passes RESULT_OK on to the
                // starter of this activity before closing it.
                setResult(RESULT_OK);
                finish();
            } else if (mModifyPayPassFragment != null && requestCode == 0) {
                finish();
            } else if (mModifyPayPassFragment != null && requestCode == 2011) {
                mModifyPayPassFragment.setInfo();
            }else if(requestCode==2009&&mInvoiceFragment!=null){
                // Request 2009 is forwarded to the fragment itself, the invoice form taking
                // precedence over the invoice detail screen.
                mInvoiceFragment.onActivityResult(requestCode,resultCode,data);
            }else if(requestCode==2009&&mInvoiceDetailFragment!=null){
                mInvoiceDetailFragment.onActivityResult(requestCode,resultCode,data);
            }
        }
        // Runs after every result, OK or not, unless the early return above was taken.
        if (mDownFileEditFragment != null) {
            mDownFileEditFragment.getWatchProgressPercent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here; other keys and the back key's up
        // event go straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPayStatusFragment != null) {
                // The pay status screen decides how to close, and the event is consumed.
                mPayStatusFragment.finishActivity();
                return true;
            }
            // These two set RESULT_OK but do not return, so the back press still falls through to
            // super.onKeyDown.
            if (mPersonalFragment != null || mAddressAddFragment != null) {
                setResult(RESULT_OK);
            }
            // This and the next three checks report RESULT_OK and finish at once, consuming the
            // key.
            if (mMoreDownCourseFragment != null) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
            if (mActivityDetailFragment != null) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
            if (mPayPassWordStatusFragment != null) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
            if (mEditInfoFragment != null) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
            if (mLiveDetailFragment != null) {
                // Back is handed to the live detail screen and consumed, without finishing the
                // activity here.
                mLiveDetailFragment.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStatusBar() {
        // For codes 1031, 1032 and 1051 the root view is told not to fit system windows, so their
        // content can extend under the status bar; every other code keeps the base setup.
        if (fragmentTag == 1031 || fragmentTag == 1032 || fragmentTag == 1051) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        } else {
            super.setStatusBar();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the live detail screen (code 1051) gets keyboard handling on touch-down, and the
        // event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && fragmentTag == 1051) {
            View v = getCurrentFocus();
            if (mLiveDetailFragment != null && isShouldHideKeyboard(v, ev)) {
                // The first child fragment whose class is exactly LiveChatFragment is asked to
                // close; the getClass comparison would not match a subclass.
                List<Fragment> fragmentList = mLiveDetailFragment.getFragments();
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment.getClass() == LiveChatFragment.class) {
                        ((LiveChatFragment) fragment).closeBottomAndKeyboard();
                        break;
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other codes and events mirror the framework dispatch, where the window's view tree gets
        // the event first and onTouchEvent is the fallback, but unlike Activity.dispatchTouchEvent
        // this path does not call onUserInteraction on ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies above its top
     * edge; a null focus or any other view gives false, and neither the x position nor the area
     * below the field is considered.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            // getLocationInWindow fills l with the view's left and top in window coordinates; e.g.
            // with the field's top at 1800, a touch at y 900 returns true and one at y 1900
            // returns false.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1];
            if (event.getY() > top) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
