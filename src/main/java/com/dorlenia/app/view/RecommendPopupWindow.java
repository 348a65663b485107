/*
 * A full-width bottom popup built from recommend_popupwindows. All three of its buttons send
 * clicks to the one listener the caller passes in. Any touch routed to it through onTouch closes
 * it.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dorlenia.app.R;

public class RecommendPopupWindow extends PopupWindow implements View.OnTouchListener{
	private Button btn_recommend_comfim,btn_recomend_quit,btn_recommend_cancel;
	public RecommendPopupWindow(Context context,View.OnClickListener itemOnClic){
		 View view  = View.inflate(context, R.layout.recommend_popupwindows, null);
		 
		 LayoutInflater.from(context);
		 this.setContentView(view);
		 this.setWidth(LayoutParams.MATCH_PARENT); 
		 this.setHeight(LayoutParams.WRAP_CONTENT); 
		 // Outside touches are enabled together with a background drawable; with a background set,
		 // PopupWindow dismisses on a touch outside.
		 this.setOutsideTouchable(true);
		 this.setBackgroundDrawable(new BitmapDrawable());
		
		 btn_recommend_comfim = (Button) view.findViewById(R.id.btn_recommend_comfim);
		 btn_recomend_quit = (Button) view.findViewById(R.id.btn_recomend_quit);
		 btn_recommend_cancel = (Button) view.findViewById(R.id.btn_recommend_cancel);
		 
		 btn_recommend_comfim.setOnClickListener(itemOnClic);
		 btn_recomend_quit.setOnClickListener(itemOnClic);
		 btn_recommend_cancel.setOnClickListener(itemOnClic);
		 
		 
		 // AnimBottom sets how the popup enters and leaves.
		 this.setAnimationStyle(R.style.AnimBottom);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch handed here closes a showing popup, and returning false leaves the event to
		// other handlers.
		if(this != null && this.isShowing()){
			this.dismiss();
		}

		return false;
	}
		
}
