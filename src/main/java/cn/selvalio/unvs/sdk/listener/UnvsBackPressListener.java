package cn.selvalio.unvs.sdk.listener;

import com.cmic.gen.sdk.view.GenBackPressedListener;

public interface UnvsBackPressListener extends GenBackPressedListener {
}
