package com.dorlenia.app.advertiser.bean;

import java.util.List;

/**
 * One filter category (行业类别, CP类型...): its title, whether its grid is expanded, and its
 * options.
 */
public class ProgramListTypeData {

    private String typeName;
    private boolean flag;
    private List<ProgramTypeData> typeDatas;

    public ProgramListTypeData(String typeName, boolean flag, List<ProgramTypeData> typeDatas) {
        this.typeName = typeName;
        this.flag = flag;
        this.typeDatas = typeDatas;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<ProgramTypeData> getTypeDatas() {
        return typeDatas;
    }
}
