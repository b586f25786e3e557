package cn.selvalio.unvs.sdk.listener;

import com.cmic.gen.sdk.view.GenCheckedChangeListener;

public interface UnvsPrivacyCheckedChangeListener extends GenCheckedChangeListener {
}
