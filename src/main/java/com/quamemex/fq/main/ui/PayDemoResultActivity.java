/*
 * Payment result page. It reads the IS_ALIPAY flag from the launching intent, defaulting to false.
 * Only when the flag is true does it overwrite the result text with an Alipay "processing"
 * message. Otherwise the layout's own text stays. The result-code constants are not read within
 * this activity.
 */
package com.quamemex.fq.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quamemex.fq.main.R;

/**
 * 支付结果页面
 */
public class PayDemoResultActivity extends Activity {

    /**
     * 微信支付完成时的返回码
     */
    public static final String RESULT_WECHAT_PAY_OK = "0";

    /**
     * 微信小程序支付完成时的返回码
     */
    public static final String RESULT_WECHAT_MINI_PROGRAM_PAY_OK = "0";

    public static final String RESULT_FFAN_PAY_OK = "100";

    private TextView payResult;
    public final static String KEY_IS_ALIPAY = "IS_ALIPAY";
    private boolean isAlipay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);

        payResult = (TextView) findViewById(R.id.tv_payresult);

        // A missing extra is read as false, so a plain launch never shows the Alipay message.
        isAlipay = getIntent()
                .getBooleanExtra(KEY_IS_ALIPAY, false);

        if (isAlipay) {
            payResult.setText("支付宝支付查询结果:交易处理中");
        }
    }

}
