/*
 * Builds an expandable list of program type groups. Each row has a header name and a three-column
 * grid of ProgramTypeData children, shown by a nested RecyclerView through ContentAdapter. The
 * adapter handles child taps itself and keeps a single selected child per group. Each group's
 * expanded state lives in its ProgramListTypeData flag: the first three groups are always
 * expanded, and later ones toggle when their header is tapped. Every change calls
 * notifyDataSetChanged, which rebinds all rows and builds new ContentAdapters from the current
 * data.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramListContentItem;
import com.dorlenia.app.advertiser.bean.ProgramListTypeData;
import com.dorlenia.app.advertiser.bean.ProgramTypeData;
import com.dorlenia.app.advertiser.listener.ProgramTypeClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProgramListTypeAdapter extends BaseAdapter implements ProgramTypeClickListener{

    private Context mContext;
    ProgramListContentItem programListContentItem;
    private List<ProgramListTypeData> programListTypeDataList = new ArrayList<>();
    /**
     * Holds the ContentAdapter from the most recent getView call; each bind replaces it.
     */
    ContentAdapter adapter2;

    public ProgramListTypeAdapter(Context context) {
        mContext = context;
    }

    public ProgramListTypeAdapter(Context context, List<ProgramListTypeData> programListTypeDatas) {
        this.programListTypeDataList = programListTypeDatas;
        this.mContext = context;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<ProgramListTypeData> list){
        this.programListTypeDataList = list;
    }

    @Override
    public int getCount() {
        return programListTypeDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.program_list_fragment_one_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_program_type_name = (TextView) convertView.findViewById(R.id.tv_program_type_name);
            viewHolder.img_up_down = (ImageView) convertView.findViewById(R.id.img_up_down);
            viewHolder.ll_program_item = (LinearLayout) convertView.findViewById(R.id.ll_program_item);
            viewHolder.rv_list = (RecyclerView) convertView.findViewById(R.id.rv_list);
            viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProgramListTypeData programListTypeData = programListTypeDataList.get(position);
        viewHolder.tv_program_type_name.setText(programListTypeData.getTypeName());

        // Items from the fourth on can be collapsed and expanded
        if (position >= 3) {
            // A final copy so the anonymous listener can reach this row's holder.
            final ViewHolder holder = viewHolder;
            viewHolder.ll_program_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the group's flag. notifyDataSetChanged then reruns getView, which
                    // sets the icon again from the new flag further down.
                    if (programListTypeData.getFlag()) {
                        holder.img_up_down.setImageResource(R.drawable.icon_up);
                        programListTypeData.setFlag(false);
                    } else {
                        programListTypeData.setFlag(true);
                        holder.img_up_down.setImageResource(R.drawable.icon_down);
                    }
                    notifyDataSetChanged();
                }
            });
            viewHolder.img_up_down.setVisibility(View.VISIBLE);
            viewHolder.img_up_down.setImageResource(R.drawable.icon_down);
        } else {
            viewHolder.ll_program_item.setOnClickListener(null);
            viewHolder.img_up_down.setVisibility(View.INVISIBLE);
            // Rows 0 to 2 are forced expanded and their click listener is cleared, so a view
            // recycled from a collapsible row cannot toggle them.
            programListTypeData.setFlag(true);
        }

        // A group with no children hides its content layout entirely.
        if(programListTypeData.getTypeDatas().size()==0){
            viewHolder.ll_layout.setVisibility(View.GONE);
        }else {
            viewHolder.ll_layout.setVisibility(View.VISIBLE);
        }

        // Example: row 4 with flag false gets a ContentAdapter over an empty list and icon_down.
        // After a tap, the flag is true and the rebind gives the full list and icon_up. Collapsing
        // keeps the data and only hands the grid an empty list.
        if (programListTypeData.getFlag()) {
            adapter2 = new ContentAdapter(mContext, programListTypeData.getTypeDatas());
            viewHolder.img_up_down.setImageResource(R.drawable.icon_up);
        } else {
            List<ProgramTypeData> datas = new ArrayList<>();
            adapter2 = new ContentAdapter(mContext, datas);
            viewHolder.img_up_down.setImageResource(R.drawable.icon_down);
        }
        // A new three-column GridLayoutManager is set on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        viewHolder.rv_list.setLayoutManager(gridLayoutManager);
        // The parent position lets onItemClick know which group a tapped child belongs to.
        adapter2.setListener(this);
        adapter2.setParentPosition(position);
        viewHolder.rv_list.setAdapter(adapter2);

        return convertView;
    }

    /**
     * Marks only the child at childPosition as selected within the group at parentPosition and
     * clears all the others; an out-of-range childPosition clears them all. It then refreshes
     * adapter2 and the outer list, and the outer refresh rebinds every row with new
     * ContentAdapters that read the updated selection.
     */
    @Override
    public void onItemClick(int parentPosition, int childPosition) {

        for (int i = 0;i< programListTypeDataList.get(parentPosition).getTypeDatas().size();i++){
            if(i==childPosition){
                programListTypeDataList.get(parentPosition).getTypeDatas().get(i).setSelected(true);
            }else {
                programListTypeDataList.get(parentPosition).getTypeDatas().get(i).setSelected(false);
            }
        }

        adapter2.setList(programListTypeDataList.get(parentPosition).getTypeDatas());
        adapter2.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tv_program_type_name;
        RecyclerView rv_list;
        ImageView img_up_down;
        LinearLayout ll_layout,ll_program_item;
    }
}
