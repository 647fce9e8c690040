/*
 * Request body that lists goods, each with its SKU ids, together with page and size for paging.
 */
package com.quamemex.fq.main.bean;

import java.util.List;

public class GetGoodsByLiveReqBean {
    public List<GoodsBean> goods;
    public int page;
    public int size;

    public static class GoodsBean {
        public String goodsId;
        public List<String> skuIds;

    }
}
