/*
 * Gives each bindable property name a fixed int id, numbered from 0 upward in ascending character
 * order, so names that differ only in case, such as viewModel and viewmodel, get separate ids.
 */
package com.quamemex.fq.question;

public class BR {
  /**
   * Id 0 is the only one that DataBinderMapperImpl.convertBrIdToString turns back into a name;
   * every other id yields null there.
   */
  public static final int _all = 0;

  public static final int baseVm = 1;

  public static final int callback = 2;

  public static final int clickListener = 3;

  public static final int currentMsgUserVo = 4;

  public static final int data = 5;

  public static final int dataindex = 6;

  public static final int defaultDefinition = 7;

  public static final int eventHandler = 8;

  public static final int goodsShareBean = 9;

  public static final int isHome = 10;

  public static final int isShown = 11;

  public static final int item = 12;

  public static final int itemData = 13;

  public static final int learnViewModel = 14;

  public static final int listener = 15;

  public static final int position = 16;

  public static final int posterViewModel = 17;

  public static final int state = 18;

  public static final int viewModel = 19;

  public static final int viewmodel = 20;

  public static final int viewmodle = 21;
}
