package cn.selvalio.unvs.sdk.listener;

import com.cmic.gen.sdk.view.GenCheckBoxListener;

public interface UnvsCheckBoxListener extends GenCheckBoxListener {
}
