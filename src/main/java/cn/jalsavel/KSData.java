/*
 * Holds the state of one chat session: the merged server config, app info, the visitor record, the
 * agent list and the agent currently serving the visitor, plus flags for shielding, dialogue,
 * polls and file count. Visitor and agent data are linked by the current agent id.
 * setVisitorSubInfo looks the agent up in the loaded list, and setCusts looks it up from the
 * stored visitor, so the match is made whichever of the two arrives last. Getters that read the
 * visitor or app record return null or an empty string when that record is absent.
 */
package cn.jalsavel;

import android.content.Context;
import android.util.Log;

import cn.jalsavel.model.ModelAppConfigStyle;
import cn.jalsavel.model.ModelAppInfo;
import cn.jalsavel.model.ModelConfig;
import cn.jalsavel.model.ModelCustomerInfo;
import cn.jalsavel.model.ModelVcaInfo;
import cn.jalsavel.model.ModelVisitorInfo;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.MD5;
import cn.jalsavel.util.StringUtil;

import java.util.List;

public class KSData {

    /**
     * Starts non-null so that addConfig always has an object to copy into; setConfig swaps the
     * whole object instead.
     */
    private ModelConfig ksConfig = new ModelConfig();

    private ModelAppInfo appInfo = new ModelAppInfo();

    /**
     * Stays null until setVisitorInfo or setVisitorSubInfo runs, which is why the visitor getters
     * below check it first.
     */
    private ModelVisitorInfo visitorInfo;

    private String goodsInfo;

    /**
     * Set from conversationResult in setConversationResult, but it can also be written directly
     * through setShield.
     */
    private boolean isShield;

    private ModelVcaInfo vcaInfo;

    private String conversationResult;

    private int onlineFileNum;

    private boolean hasDialogue;

    private boolean hasPoll;

    private String pushUrl;

    private String shieldVisitorSWWords;    //屏蔽游客原文

    private ModelAppConfigStyle appcfgStyle;//企业样式

    private List<ModelCustomerInfo> custs;

    private ModelCustomerInfo curCustInfo;  //当前坐席信息

    public ModelVcaInfo getVcaInfo() {
        return vcaInfo;
    }

    public String getShieldVisitorSWWords() {
        return shieldVisitorSWWords;
    }

    public void setShieldVisitorSWWords(String shieldVisitorSWWords) {
        this.shieldVisitorSWWords = shieldVisitorSWWords;
    }

    public void setVcaInfo(ModelVcaInfo vcaInfo) {
        if(vcaInfo == null) {return;}
        this.vcaInfo = vcaInfo;
    }

    public void setConversationResult(String conversationResult) {
        this.conversationResult = conversationResult;
        // Only the exact text "isShiled" turns the flag on. Any other value, null included, clears
        // it and overwrites whatever setShield stored.
        isShield = "isShiled".equals(conversationResult);
        KSUtil.print("KSData " + "conversationResult:" + conversationResult);
    }

    public String getConversationResult() {
        return conversationResult;
    }

    public void addConfig(ModelConfig config) {
        if(config == null) {return;}
        // Unlike setConfig, this copies from config into the existing ksConfig object rather than
        // replacing the reference.
        KSUtil.copyPropertiesIgnoreNull(config, this.ksConfig);
        KSUtil.print("KSData "+"ksConfig:" + this.ksConfig);
    }

    public void setConfig(ModelConfig config) {
        if(config == null) {return;}
        // Replaces the reference, so later addConfig calls write into the caller's object.
        this.ksConfig = config;
    }

    public ModelConfig getConfig() {
        return this.ksConfig;
    }

    public void setAppInfo(ModelAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public ModelAppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setVisitorInfo(ModelVisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsInfo() {
        return this.goodsInfo;
    }

    public void setVisitorSubInfo(ModelVisitorInfo visitorSubInfo) {
        if(visitorSubInfo == null) {return;}
        // Creates an empty record on the first sub-info so the copy below has a target.
        if(this.visitorInfo == null) {
            this.visitorInfo = new ModelVisitorInfo();
        }
        KSUtil.copyProperties(visitorSubInfo, this.visitorInfo);
        // A missing or unparseable id becomes 0, so the stored id is never null after this call.
        // getCust(0) then looks for an agent whose id is 0.
        Integer curCsId = StringUtil.getInteger(visitorSubInfo.getCurCsId());
        curCsId = curCsId == null ? 0 : curCsId;
        this.visitorInfo.setCurCsId(curCsId);
        // Returns null and logs if setCusts has not run yet; setCusts resolves the agent again
        // once the list arrives.
        curCustInfo = this.getCust(curCsId);
        Integer curStatus = StringUtil.getInteger(visitorSubInfo.getCurStatus());
        // A status of 6 discards the record just merged and leaves an empty visitor. curCustInfo
        // keeps the agent found above.
        if(curStatus != null && curStatus.equals(6)) {
            this.visitorInfo = new ModelVisitorInfo();
        }
    }

    public ModelVisitorInfo getVisitorInfo() {
        return this.visitorInfo;
    }

    public boolean isShield() {
        return isShield;
    }

    public void setShield(boolean isShield) {
        this.isShield = isShield;
    }

    public void setCusts(List<ModelCustomerInfo> custs) {
        // A null list is ignored and the previous list is kept; an empty list is accepted.
        if(custs == null) {return;}
        this.custs = custs;
        if(visitorInfo != null) {
            for(ModelCustomerInfo cust : custs) {
                Integer curCsId = visitorInfo.getCurCsId();
                // Takes the first agent whose id equals the visitor's current id. When none
                // matches, curCustInfo is left as it was.
                if(curCsId != null && curCsId.equals(cust.getCustId())) {
                    curCustInfo = cust;
                    break;
                }
            }
        }
        KSUtil.print("KSData " + "custs:" + custs);
    }

    public String getCustCurName() {
        // Returns an empty string when no agent is resolved; the nickname itself may still be
        // null.
        if(curCustInfo == null) {return "";}
        return curCustInfo.getNickName();
    }

    public ModelCustomerInfo getCust(Integer custId) {
        if(custs == null) {
            Log.i("kssdk", "custs is null");
            return null;
        }
        // Linear scan that returns the first agent with an equal id.
        if(custId == null) {return null;}
        for(ModelCustomerInfo cust : custs) {
            if(custId.equals(cust.getCustId())) {
                return cust;
            }
        }
        return null;
    }

    public Long getRecId() {
        if(visitorInfo != null) {
            return StringUtil.getLong(visitorInfo.getRecId());
        }
        return null;
    }

    public String getVisitorId(Context context) {
        if(this.visitorInfo != null) {
            // With no stored id, the id is derived as the MD5 of the app key concatenated with
            // KSUtil.getUniqueId. It is recomputed on every call and never written back into
            // visitorInfo.
            if(this.visitorInfo.getVisitorId() == null) {
                return MD5.MD5Encode(appInfo.getAppKey() + KSUtil.getUniqueId(context));
            }else {
                return this.visitorInfo.getVisitorId();
            }
        }else {
            return MD5.MD5Encode(appInfo.getAppKey() + KSUtil.getUniqueId(context));
        }
    }

    public String getVisitorName() {
        if(visitorInfo != null) {
            return this.visitorInfo.getVisitorName();
        }
        return "";
    }

    public Integer getCurStatus() {
        if(visitorInfo != null) {
            return StringUtil.getInteger(this.visitorInfo.getCurStatus());
        }
        return null;
    }

    public Integer getCurCsId() {
        if(visitorInfo != null) {
            return StringUtil.getInteger(this.visitorInfo.getCurCsId());
        }
        return null;
    }

    public Integer getCompId() {
        if(appInfo != null) {
            return StringUtil.getInteger(this.appInfo.getCompId());
        }
        return null;
    }

    /**
     * A null config or a null noLogo value gives false; otherwise StringUtil.getBoolean decides.
     */
    public boolean getNoLogo() {
        if(ksConfig != null && ksConfig.getNoLogo() != null){
             return StringUtil.getBoolean(this.ksConfig.getNoLogo());
        }
        return false;
    }

    public int getOnlineFileNum() {
        return onlineFileNum;
    }

    public void setOnlineFileNum(int onlineFileNum) {
        this.onlineFileNum = onlineFileNum;
    }

    public boolean isHasDialogue() {
        return hasDialogue;
    }

    public void setHasDialogue(boolean hasDialogue) {
        this.hasDialogue = hasDialogue;
    }

    public boolean isHasPoll() {
        return hasPoll;
    }

    public void setHasPoll(boolean hasPoll) {
        this.hasPoll = hasPoll;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public ModelAppConfigStyle getAppcfgStyle() {
        return appcfgStyle;
    }

    public void setAppcfgStyle(ModelAppConfigStyle appcfgStyle) {
        this.appcfgStyle = appcfgStyle;
    }

    public ModelCustomerInfo getCurCustInfo() {
        return curCustInfo;
    }

    public void setCurCustInfo(ModelCustomerInfo curCustInfo) {
        this.curCustInfo = curCustInfo;
    }
}
