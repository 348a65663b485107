/*
 * Defines small event holder classes, nested and static so they can be created without an outer
 * instance. Each is filled once through its constructor and read back through getters, and none
 * has setters. Two carry a list of items with an isFirst flag, an int id and a sort-parameters
 * object; the other three carry a single boolean. Nothing here sends or receives them, and because
 * the fields are package-private, other classes in com.dorlenia.app can still read or overwrite
 * them directly.
 */
package com.dorlenia.app;

import com.dorlenia.app.advertiser.adParams.CPListSortParams;
import com.dorlenia.app.advertiser.adParams.ProgramListSortParams;
import com.dorlenia.app.advertiser.bean.CPListData;
import com.dorlenia.app.advertiser.bean.ProgramListData;

import java.util.List;

public class BaseEventBus {

    /**
     * Carries a list of CPListData with its CPListSortParams; the constructor stores the list
     * reference as given, so sender and receiver share the same list.
     */
    public static class CPListUpdate{
        List<CPListData> cpListDatas;
        boolean isFirst;
        int id;
        CPListSortParams listSortParams;

        public CPListUpdate(List<CPListData> cpListDatas,boolean isFirst,int id,CPListSortParams listSortParams){
            this.cpListDatas = cpListDatas;
            this.isFirst = isFirst;
            this.id = id;
            this.listSortParams = listSortParams;
        }

        public List<CPListData> getCpListDatas() {
            return cpListDatas;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public int getId(){
            return id;
        }

        public CPListSortParams getListSortParams() {
            return listSortParams;
        }
    }

    /**
     * Mirrors CPListUpdate for ProgramListData, with the same isFirst and id fields.
     */
    public static  class ProgramListUpdate{
        List<ProgramListData> programListDatas;
        boolean isFirst;
        int id;
        ProgramListSortParams sortParams;

        public ProgramListUpdate(List<ProgramListData> programListDatas,boolean isFirst,int id,ProgramListSortParams sortParams){
            this.programListDatas = programListDatas;
            this.isFirst = isFirst;
            this.id = id;
            this.sortParams = sortParams;
        }

        public List<ProgramListData> getProgramListDatas() {
            return programListDatas;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public int getId(){
            return  id;
        }

        public ProgramListSortParams getSortParams() {
            return sortParams;
        }
    }

    public static class ShowCPList{
        boolean showCPList;

        public ShowCPList(boolean ifShow){
            showCPList = ifShow;
        }

        public boolean isShowCPList() {
            return showCPList;
        }
    }

    public static class ShowProgramList{
        boolean showProgramList;

        public ShowProgramList(boolean ifShow){
            showProgramList = ifShow;
        }

        public boolean isShowProgramList() {
            return showProgramList;
        }
    }

    /**
     * isFinish returns the constructor's boolean unchanged; the receiver decides what true or
     * false means.
     */
    public static class FinishFragment{
        boolean finish;

        public FinishFragment(boolean ifFinish){
            finish = ifFinish;
        }

        public boolean isFinish() {
            return finish;
        }
    }

}
