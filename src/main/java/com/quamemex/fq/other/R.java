package com.quamemex.fq.other;

public final class R {
  private R() {
  }

  public static final class id {
    public static int ivClose = 2131297199;
    public static int ivImg = 2131297212;
    public static int ivService = 2131297236;
    public static int ivTag = 2131297243;
    public static int magicIndicator = 2131297680;
    public static int msv = 2131297746;
    public static int pdfView = 2131297923;
    public static int previewView = 2131297958;
    public static int rippleAnim = 2131298040;
    public static int rv = 2131298119;
    public static int rvResult = 2131298128;
    public static int rvSteps = 2131298130;
    public static int srl = 2131298288;
    public static int tool = 2131298457;
    public static int tvDate = 2131298532;
    public static int tvNormal = 2131298597;
    public static int tvPageTip = 2131298608;
    public static int tvResult = 2131298626;
    public static int tvSelect = 2131298633;
    public static int tvSubmit = 2131298652;
    public static int tvTitle = 2131298667;
    public static int vLine = 2131299122;
    public static int viewPager = 2131299158;
    public static int viewfinderView = 2131299201;
    public static int vp = 2131299213;
    public static int webView = 2131299231;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_h5_login = 2131492948;
    public static int activity_net_check = 2131492984;
    public static int activity_office_file = 2131492987;
    public static int activity_out_date_course = 2131492990;
    public static int activity_qrcode = 2131492996;
    public static int activity_web = 2131493016;
    public static int fragment_net_check = 2131493307;
    public static int fragment_out_date_course = 2131493310;
    public static int item_cmd_result = 2131493385;
    public static int item_net_check_step = 2131493437;
    public static int item_out_date_course = 2131493444;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_live_out_date_n = 2131624052;
    public static int ic_live_out_date_u = 2131624053;
    public static int ic_mycourse_closed = 2131624072;
    public static int ic_mycourse_learn_ing = 2131624073;
    public static int ic_mycourse_outdate = 2131624074;
    public static int ic_mycourse_passed = 2131624075;
    public static int ic_mycourse_pause_ing = 2131624076;
    public static int ic_time_n = 2131624124;
    public static int ic_time_u = 2131624125;

    private mipmap() {
    }
  }

  public static final class string {
    public static int title_activity_h5_login = 2131886660;
    public static int title_activity_net_check = 2131886669;
    public static int title_activity_office_file = 2131886671;
    public static int title_activity_out_date_course = 2131886672;
    public static int title_activity_qrcode = 2131886673;
    public static int title_activity_web = 2131886680;

    private string() {
    }
  }
}
