package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.PlusBannerInfo;
import com.dorlenia.app.bean.PlusCarouselInfo;

import java.util.List;

/**
 * Groups two lists returned together: plus_carousel holds PlusCarouselInfo entries and plus_banner
 * holds PlusBannerInfo entries.
 */
public class PlusList {
	/**
	 * The carousel entries match the element type that DataChoicenessAction.ChoicenessAutoHeader
	 * takes for its pager and dots.
	 */
	List<PlusCarouselInfo> plus_carousel;
	List<PlusBannerInfo> plus_banner;
 
	public List<PlusCarouselInfo> getPlus_carousel() {
		return plus_carousel;
	}
	public void setPlus_carousel(List<PlusCarouselInfo> plus_carousel) {
		this.plus_carousel = plus_carousel;
	}
	public List<PlusBannerInfo> getPlus_banner() {
		return plus_banner;
	}
	public void setPlus_banner(List<PlusBannerInfo> plus_banner) {
		this.plus_banner = plus_banner;
	}

	@Override
	public String toString() {
		return "PlusList [plus_carousel=" + plus_carousel + ", plus_banner=" + plus_banner + "]";
	}

 
}
