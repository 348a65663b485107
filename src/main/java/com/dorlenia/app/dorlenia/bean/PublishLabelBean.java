/*
 * A publish label category with its type name, its value and the brands under it. The screen marks
 * the chosen category with isSelected.
 */
package com.dorlenia.app.dorlenia.bean;

import java.util.List;

/**
 * 发布时可选的标签：一级分类和它下面的品牌
 */
public class PublishLabelBean {
    private String dictionary_type_name;
    private String dictionary_value;
    /**
     * Passed to AddLableRightAdapter.setData to fill the right-hand list; it can be null when a
     * category has no brands.
     */
    private List<BrandListBean> brand_list;
    private boolean isSelected;

    public String getDictionary_type_name() {
        return dictionary_type_name;
    }

    public String getDictionary_value() {
        return dictionary_value;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A brand under a category: child_name is shown, and child_value is the value that goes with
     * it.
     */
    public static class BrandListBean {
        private String child_name;
        private String child_value;

        public String getChild_name() {
            return child_name;
        }

        public String getChild_value() {
            return child_value;
        }
    }
}
