/*
 * Collects the invoice request for one order, validates it and sends it to the view model. When
 * the request succeeds, the returned invoice number is posted as an event and the screen closes.
 * initView reads flag, detailBean and the order strings, so they must be set before it runs. With
 * flag 1 the form is pre-filled from detailBean. The header toggles (company or personal) and
 * invoiceTypeIndex drive which sections are visible and which fields submitInvoiceInfo requires. A
 * receiving address picked on another screen returns through onActivityResult and is stored in
 * mLocationId.
 */
package com.quamemex.fq.other.applyinvoice

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import com.binaryfork.spanny.Spanny
import com.blankj.utilcode.util.RegexUtils
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.AddressBean
import com.quamemex.fq.main.databinding.ActivityApplyInvoiceBinding
import com.quamemex.fq.main.ui.user.fragment.CompanyDialog
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.StringUtil
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean
import com.welvoria.ll.git.base_logic.bean.other.InvoicePolicyTip
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.BotListPop
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.NumberUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.widget.HoldSpan
import com.welvoria.ll.git.base_logic.widget.ImageAlignSpan
import com.welvoria.ll.git.base_logic.widget.MyUnderLineSpan
import com.welvoria.ll.git.base_logic.widget.NoLineClickSpan
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRColor
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ApplyInvoiceActivity : MActivity<ActivityApplyInvoiceBinding>() {

    override val layoutId: Int = R.layout.activity_apply_invoice

    /**
     * Builds this screen's container lazily by extending the nearest parent DI and then importing
     * applyInvoiceDIModule, so the view model below resolves from that module plus whatever the
     * parent provides.
     */
    override val di: LazyDI by DI.lazy {
        val parentDi = closestDI().provideDelegate(this@ApplyInvoiceActivity, null)
        extend(parentDi.value, copy = Copy.NonCached)
        import(applyInvoiceDIModule)
    }

    /**
     * Resolved from di on first access, not at construction.
     */
    override val viewModel: ApplyInvoiceViewModel by instance()

    /**
     * Only the value 1 makes initView copy detailBean into the form; it is read from the Intent
     * extra "flag" and keeps 0 when that extra is missing.
     */
    @JvmField
    var flag = 0

    /**
     * Also read at submit time for isJinkao, which is sent as 0 when this is null.
     */
    @JvmField
    var detailBean: InvoiceDetailBean? = null

    /**
     * Must be non-null by the time the user submits, because submitInvoiceInfo dereferences it
     * with !!; in pre-fill mode it is replaced by detailBean.orderNo.
     */
    @JvmField
    var orderNumber: String? = null

    @JvmField
    var orderAmt: String? = null

    /**
     * Upper limit for the entered amount: it is shown in the hint and enforced at submit only when
     * it parses as a double. In pre-fill mode it is replaced by detailBean.canInvoiceAmount.
     */
    @JvmField
    var invoiceAmt: String? = null

    /**
     * 发票类型
     */
    val invoiceTypes = listOf(
        "电子普通发票" to 3,
        "电子专用发票" to 4,
        "纸质专用发票" to 5
    )

    /**
     * Position in invoiceTypes (0 to 2). Only 0 allows a personal header. Only 2 requires a
     * receiving address and hides the email tip. Both 1 and 2 make the company phone, address,
     * bank name and account required.
     */
    var invoiceTypeIndex = 0

    /**
     * Set only by initAddressView; sent as locationId whenever it is non-empty.
     */
    private var mLocationId: String? = null

    override fun initView() {
        // Draws the tips text once so its check icon matches the current selected state before any
        // tap.
        resetInvoiceTips()
        binding.tvCompanyStart.setOnClickListener {
            // Acts only when not already selected, so repeated taps, or performClick on an already
            // selected button, change nothing.
            if (!binding.tvCompanyStart.isSelected) {
                binding.tvCompanyStart.isSelected = true
                binding.tvPersonStart.isSelected = false
                showHideViewByInvoiceStart()
            }
        }
        binding.tvPersonStart.setOnClickListener {
            // A personal header is accepted only for type 0; for other types the tap is ignored,
            // and the button is also hidden further down.
            if (!binding.tvPersonStart.isSelected && invoiceTypeIndex == 0) {
                binding.tvCompanyStart.isSelected = false
                binding.tvPersonStart.isSelected = true
                showHideViewByInvoiceStart()
            }
        }
        // Pre-fill path: it overwrites the Intent-supplied order number and amounts with the
        // values held in detailBean, before any text is shown.
        if (flag == 1) {
            detailBean?.let {
                orderNumber = it.orderNo
                orderAmt = it.orderAmount.toString()
                invoiceAmt = it.canInvoiceAmount.toString()

                // The field gets the previously requested amount, while invoiceAmt (the
                // still-invoiceable amount) becomes the hint limit.
                binding.invoiceAmountTv.setText(StringUtil.keepTwoShipment(it.invoiceAmount))

                // Finds the position whose code equals the stored invoiceType. The codes are
                // distinct, so at most one position matches; for example, invoiceType 4 gives
                // index 1. If nothing matches, index stays -1 and invoiceTypeIndex keeps 0.
                var index = -1
                invoiceTypes.forEachIndexed { i, type ->
                    if (type.second == it.invoiceType) {
                        index = i
                        return@forEachIndexed
                    }
                }
                if (index >= 0) {
                    invoiceTypeIndex = index
                    if (invoiceTypeIndex > 0) {
                        // Types 1 and 2 cannot carry a personal header, so a stored orgType 2 is
                        // turned into 1 and its name and taxId go into the company fields instead.
                        if (it.orgType == 2) it.orgType = 1
                    }
                }
                if (it.orgType == 1) {
                    // performClick runs the header listener above, which selects the header and
                    // shows its section before the fields are filled.
                    binding.tvCompanyStart.performClick()
                    binding.companyNameTv.setText(nullSafe(it.name, ""))
                    binding.taxNumber.setText(nullSafe(it.taxId, ""))
                } else if (it.orgType == 2) {
                    binding.tvPersonStart.performClick()
                    binding.etRealName.setText(nullSafe(it.name, ""))
                    binding.etIdCard.setText(nullSafe(it.taxId, ""))
                }
                binding.emailTv.setText(nullSafe(it.email, ""))
                binding.companyPhoneTv.setText(nullSafe(it.phone, ""))
                binding.companyAddressTv.setText(nullSafe(it.registerAddr, ""))
                binding.bankNameTv.setText(nullSafe(it.accountName, ""))
                binding.bankAmountTv.setText(nullSafe(it.account, ""))
                binding.remarkTv.setText(nullSafe(it.remark, ""))

                // Copies the nested location into an AddressBean so the same initAddressView used
                // for picked addresses shows it and sets mLocationId.
                it.location?.let { location ->
                    val bean = AddressBean()
                    bean.name = location.name
                    bean.phone = location.phone
                    bean.locationId = location.locationId
                    bean.provinceName = location.provinceName
                    bean.cityName = location.cityName
                    bean.areaName = location.areaName
                    bean.address = location.address
                    initAddressView(bean)
                }
            }
        }
        binding.orderNumberTv.text = nullSafe(orderNumber, "")
        // The ¥ prefix is added here, and the hint tells the user the entered amount may not
        // exceed invoiceAmt.
        binding.orderAmtTv.text = "¥" + StringUtil.keepTwoShipment(orderAmt)
        binding.invoiceAmountTv.hint = "小于等于" + StringUtil.keepTwoShipment(invoiceAmt)
        // Syncs visibility with the current state, because pre-fill may have changed
        // invoiceTypeIndex or the header without going through the picker.
        showHideViewByInvoiceStart()
        showHideViewByInvoiceType()
        binding.tvPersonStart.setVisible(invoiceTypeIndex == 0, false)
        binding.tvInvoiceType.text = invoiceTypes[invoiceTypeIndex].first
        binding.tvInvoiceType.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Bottom list of the three type names in list order; the callback receives the chosen
            // position and uses it directly as invoiceTypeIndex.
            XPopup.Builder(this).asCustom(
                BotListPop(
                    this,
                    "请选择发票类型",
                    listOf(
                        invoiceTypes[0].first,
                        invoiceTypes[1].first,
                        invoiceTypes[2].first
                    )
                ) {
                    invoiceTypeIndex = it
                    binding.tvInvoiceType.text = invoiceTypes[invoiceTypeIndex].first
                    showHideViewByInvoiceType()
                    binding.tvPersonStart.setVisible(invoiceTypeIndex == 0, false)
                    // Types 1 and 2 allow only a company header, so personal is cleared and
                    // company is selected. If company is already selected, its guard makes the
                    // click a no-op.
                    if (invoiceTypeIndex > 0) {
                        if (binding.tvPersonStart.isSelected) {
                            binding.tvPersonStart.isSelected = false
                        }
                        binding.tvCompanyStart.performClick()
                    }
                }
            ).show()
        }
        binding.companyNameTv.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Opens the company search dialog seeded with whatever name is currently typed.
            val dialog = CompanyDialog(binding.companyNameTv.text.toString())
            dialog.setOnItemClickListener { company ->
                binding.companyNameTv.setText(company.entName)
                // A company with id 0 only fills in the name. Any other id fetches the tax number
                // and registered address and overwrites both fields when the result arrives.
                if (company.id == 0L) return@setOnItemClickListener
                viewModel.getTaxNumber(company.id) {
                    binding.taxNumber.setText(nullSafe(it.uncid, ""))
                    binding.companyAddressTv.setText(nullSafe(it.oploc, ""))
                }
            }
            dialog.show(supportFragmentManager, "company")
        }

        // Toggles the optional company fields; this button is visible only for type 0, because
        // showHideViewByInvoiceType hides it for the other types.
        binding.moreContentBtn.setOnClickListener {
            binding.llMore.setVisible(!binding.llMore.isVisible)
            setMoreBtnState()
        }

        binding.selectReciveAddress.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Request code 2009 is the one onActivityResult checks to read the chosen address.
            ARouterUtils.gotoAddressActivity(this, 1, 2009)
        }

        binding.tvAgreeApply.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            submitInvoiceInfo()
        }

        binding.tvInvoiceTips.setOnClickListener {
            // The tips text's selected state serves as the "has read the notice" checkbox tested
            // last in submitInvoiceInfo. The text is rebuilt so the icon follows the state.
            binding.tvInvoiceTips.isSelected = !binding.tvInvoiceTips.isSelected
            resetInvoiceTips()
        }
        // Defaults to a company header when neither pre-fill nor the user has chosen one.
        if (!binding.tvCompanyStart.isSelected && !binding.tvPersonStart.isSelected) {
            binding.tvCompanyStart.performClick()
        }
    }

    private fun resetInvoiceTips() {
        // Needed so the click span on the link below receives touch events.
        binding.tvInvoiceTips.movementMethod = LinkMovementMethod.getInstance();
        binding.tvInvoiceTips.text = Spanny().apply {
            // An empty string carrying an image span draws the checked or unchecked icon at the
            // start of the text.
            append(
                "", ImageAlignSpan(
                    this@ApplyInvoiceActivity,
                    if (binding.tvInvoiceTips.isSelected) R.drawable.deal_check else R.drawable.deal_normal,
                    -2f
                )
            )
            append("  开票须知：\n")
            append("P", RelativeSizeSpan(1.6f), HoldSpan())
            append("1. 一个订单只能开具一张发票\n")
            append("P", RelativeSizeSpan(1.6f), HoldSpan())
            append("2. 每周四24:00前提交的开票申请，将于当周五开具并发送/邮寄。"
                    + "每周四24:00后提交的开票申请，将于次周五开具并发送/邮寄。"
                    + "烦请耐心等待，如需加急请致电"
                    + AppBaseUtils.getPhoneNum()
                    + "（转2）\n")
            append("P", RelativeSizeSpan(1.6f), HoldSpan())
            append("3. 请详阅")
            append(
                "《数电票介绍》",
                MyUnderLineSpan(getRColor(com.welvoria.ll.git.mvvm.R.color.theme)),
                StyleSpan(Typeface.BOLD),
                NoLineClickSpan {
                    // Uses the url from the "invoiceTipMessage" config when getPolicyUrl returns a
                    // non-empty value, otherwise the fixed default address.
                    val url = getPolicyUrl()
                    val newUrl = if (url.isEmpty()) {
                        "https://www.company.example/other/8219.html"
                    } else {
                        url
                    }
                    Router.jumpWebActivity(newUrl, "数电票介绍", false)
                }
            )
            append("，我司数电票交付PDF，OFD，xml三种格式，请按需下载\n")
            append("P", RelativeSizeSpan(1.6f), HoldSpan())
            append("4. 请核实发票信息，因信息填写错误产生的邮寄费用由用户承担")
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. params is filled
     * as each check passes and is sent only if every check passes.
     */
    fun submitInvoiceInfo() {
        val params = HashMap<String, Any>()
        params["orderNo"] = orderNumber!!
        params["orderAmount"] = orderAmt!!
        val invoiceUseAmt = binding.invoiceAmountTv.text.toString()
        try {
            // Rejects text that does not parse as a number; for example "12.3.4" throws and shows
            // the amount-format toast.
            invoiceUseAmt.toFloat()
        } catch (e: Exception) {
            toast("请输入正确的发票金额")
            return
        }
        if (TextUtils.isEmpty(invoiceUseAmt)) {
            toast("请输入发票金额")
            return
        }
        // The cap applies only when invoiceAmt parses. For example, with invoiceAmt "100.00", the
        // input "100.01" is rejected and "100" passes.
        if (NumberUtils.canParseDouble(invoiceAmt)) {
            if (invoiceUseAmt.toDouble() > invoiceAmt!!.toDouble()) {
                toast("发票金额不能大于$invoiceAmt")
                return
            }
        }
        params["invoiceAmount"] = invoiceUseAmt
        // Sends the type code, not the position: position 1 sends 4.
        params["invoiceType"] = invoiceTypes[invoiceTypeIndex].second
        if (!binding.tvCompanyStart.isSelected && !binding.tvPersonStart.isSelected) {
            toast("请选择发票抬头类型")
            return
        }
        // "1" means a company header and "2" a personal one.
        params["orgType"] = if (binding.tvCompanyStart.isSelected) "1" else "2"
        if (binding.tvCompanyStart.isSelected) {
            val companyName = binding.companyNameTv.text.toString()
            if (TextUtils.isEmpty(companyName)) {
                toast("请填写公司名称")
                return
            }
            params["name"] = companyName
            val taxNumber = binding.taxNumber.text.toString()
            if (TextUtils.isEmpty(taxNumber)) {
                toast("请填写公司税号")
                return
            }
            params["taxId"] = taxNumber
            if (!emailCheck(params)) return
            // Types 1 and 2 require phone, registered address, bank name and account, in that
            // order. Type 0 sends only those that are filled.
            if (invoiceTypeIndex > 0) {
                val companyPhone = binding.companyPhoneTv.text.toString()
                if (TextUtils.isEmpty(companyPhone)) {
                    toast("请填写公司电话")
                    return
                }
                params["phone"] = companyPhone
                val companyAddress = binding.companyAddressTv.text.toString()
                if (TextUtils.isEmpty(companyAddress)) {
                    toast("请填写公司地址")
                    return
                }
                params["registerAddr"] = companyAddress
                val companyBankName = binding.bankNameTv.text.toString()
                if (TextUtils.isEmpty(companyBankName)) {
                    toast("请填写公司开户行")
                    return
                }
                params["accountName"] = companyBankName
                val companyBankId = binding.bankAmountTv.text.toString()
                if (TextUtils.isEmpty(companyBankId)) {
                    toast("请填写公司开户账户")
                    return
                }
                params["account"] = companyBankId
            } else {
                val companyPhone = binding.companyPhoneTv.text.toString()
                if (!TextUtils.isEmpty(companyPhone)) {
                    params["phone"] = companyPhone
                }
                val companyAddress = binding.companyAddressTv.text.toString()
                if (!TextUtils.isEmpty(companyAddress)) {
                    params["registerAddr"] = companyAddress
                }
                val companyBankName = binding.bankNameTv.text.toString()
                if (!TextUtils.isEmpty(companyBankName)) {
                    params["accountName"] = companyBankName
                }
                val companyBankId = binding.bankAmountTv.text.toString()
                if (!TextUtils.isEmpty(companyBankId)) {
                    params["account"] = companyBankId
                }
            }
        } else {
            // A personal header reuses the name and taxId keys for the real name and ID number.
            val realName = binding.etRealName.text.toString()
            if (TextUtils.isEmpty(realName)) {
                toast("请填写真实姓名")
                return
            }
            params["name"] = realName
            val idCardID = binding.etIdCard.text.toString()
            if (TextUtils.isEmpty(idCardID)) {
                toast("请填写身份证号码")
                return
            }
            params["taxId"] = idCardID
            if (!emailCheck(params)) return
        }
        val remark = binding.remarkTv.text.toString()
        if (!TextUtils.isEmpty(remark)) {
            params["remark"] = remark
        }
        // Only type 2 requires an address, but an address already chosen is sent for every type.
        if (invoiceTypeIndex == 2 && TextUtils.isEmpty(mLocationId)) {
            toast("请选择收件地址")
            return
        }
        if (!TextUtils.isEmpty(mLocationId)) {
            params["locationId"] = mLocationId!!
        }
        if (!binding.tvInvoiceTips.isSelected) {
            toast("请阅读开票须知")
            return
        }
        // Falls back to 0 when detailBean is null.
        params["isJinkao"] = detailBean?.isJinkao ?: 0
        // The second argument tells the view model whether the header is personal. The success
        // callback may get a null result, in which case no event is posted but the screen still
        // closes.
        viewModel.submitInvoiceInfo(params, binding.tvPersonStart.isSelected) {
            toast("提交成功")
            it?.invoiceNo?.let { invoiceNo ->
                invoiceNo.postEvent()
            }
            finish()
        }
    }

    /**
     * Email is required and must pass RegexUtils.isEmail for types 0 and 1. For type 2 it is
     * optional but format-checked when given. It is added to params only when non-empty, and false
     * is returned after a toast on failure.
     */
    private fun emailCheck(params: HashMap<String, Any>): Boolean {
        val email = binding.emailTv.text.toString()
        if (invoiceTypeIndex == 0 || invoiceTypeIndex == 1) {
            if (TextUtils.isEmpty(email)) {
                toast("请填写联系邮箱")
                return false
            }
            if (!RegexUtils.isEmail(email)) {
                toast("请填写正确的邮箱格式")
                return false
            }
        } else if (!TextUtils.isEmpty(email)) {
            if (!RegexUtils.isEmail(email)) {
                toast("请填写正确的邮箱格式")
                return false
            }
        }
        if (!TextUtils.isEmpty(email)) {
            params["email"] = email
        }
        return true
    }

    /**
     * If neither header is selected, all three sections are hidden. The company extras follow the
     * company header only.
     */
    private fun showHideViewByInvoiceStart() {
        binding.llCompanyRequired.setVisible(binding.tvCompanyStart.isSelected)
        binding.llPersonRequired.setVisible(binding.tvPersonStart.isSelected)
        binding.llCompanyMore.setVisible(binding.tvCompanyStart.isSelected)
    }

    /**
     * Types 1 and 2 force the extra fields open and hide the toggle, while type 0 collapses them
     * and resets the toggle label. The tip layouts and the address block follow the same rules
     * that submitInvoiceInfo and emailCheck enforce.
     */
    fun showHideViewByInvoiceType() {
        if (invoiceTypeIndex > 0) {
            binding.llMore.setVisible(true)
            binding.moreContentBtn.setVisible(false)
        } else {
            binding.llMore.setVisible(false)
            binding.moreContentBtn.setVisible(true)
            setMoreBtnState()
        }
        binding.layoutEmailTip.setVisible(invoiceTypeIndex != 2)
        binding.layoutCompanyPhoneTip.setVisible(invoiceTypeIndex != 0)
        binding.layoutCompanyAddressTip.setVisible(invoiceTypeIndex != 0)
        binding.layoutCompanyBankNameTip.setVisible(invoiceTypeIndex != 0)
        binding.layoutCompanyBankIdTip.setVisible(invoiceTypeIndex != 0)
        binding.llAddressWrapper.setVisible(invoiceTypeIndex == 2)
    }

    private fun setMoreBtnState() {
        // Label and arrow are derived from llMore's current visibility, so this must be called
        // after that visibility changes.
        binding.moreTxt.text = if (binding.llMore.isVisible) "收起更多" else "查看更多"
        binding.moreArrow.setImageResource(if (binding.llMore.isVisible) R.drawable.ic_push_up else R.drawable.ic_pull_down)
    }

    /**
     * Switches the address block from its empty prompt to the filled view and keeps locationId for
     * submission. The detail line joins province, city, area and address with no separators.
     */
    private fun initAddressView(data: AddressBean) {
        binding.addressDetail.visibility = View.VISIBLE
        binding.addressTel.visibility = View.VISIBLE
        binding.reciveNameTv.visibility = View.VISIBLE
        binding.tipsTv.visibility = View.GONE
        binding.tvPostageTip1.visibility = View.GONE
        binding.tvPostageTip2.visibility = View.VISIBLE
        mLocationId = data.locationId
        val province = data.provinceName
        val city = data.cityName
        val area = data.areaName
        val address = data.address
        binding.addressDetail.text = "$province$city$area$address"
        binding.addressTel.text = data.phone
        binding.reciveNameTv.text = data.name
        binding.iconAddress.setImageResource(R.drawable.ic_address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result carrying an "addressBean" extra updates the address; other
        // request codes are left to the superclass call above.
        if (requestCode == 2009) {
            if (resultCode != Activity.RESULT_OK) return
            if (data == null) return
            val addressData = data.getSerializableExtra("addressBean") as AddressBean?
            addressData?.apply {
                initAddressView(this)
            }
        }
    }

    /**
     * Reads the "invoiceTipMessage" app config and parses its configValue as InvoicePolicyTip
     * JSON. Returns that object's url, or null when the config is missing or parsing throws.
     */
    private fun getPolicyUrl(): String? {
        val configBean = AppBaseUtils.getAppConfig("invoiceTipMessage")
        if (null != configBean) {
            try {
                val bean: InvoicePolicyTip =
                    MApp.gson.fromJson(configBean.configValue, InvoicePolicyTip::class.java)
                if (null != bean) {
                    return bean.url
                }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
