package cn.selvalio.unvs.sdk.listener;

import com.cmic.gen.sdk.view.GenLoginClickListener;

public interface UnvsLoginClickListener extends GenLoginClickListener {
}
