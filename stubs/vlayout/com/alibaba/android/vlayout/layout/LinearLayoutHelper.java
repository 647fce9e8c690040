// Stand-in for vlayout (com.alibaba.android.vlayout): layout.LinearLayoutHelper, full-width rows one below the
// other.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    public LinearLayoutHelper() {
    }
}
