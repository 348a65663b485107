/*
 * Maps an int code to a label in a fixed array of Chinese strings, falling back to the first
 * entry.
 */
package com.dorlenia.app;

public class ConstantTable {
    private String[] constant = new String[]{"无","IT/通信/电子/互联网"
            ,"金融业","房地产/建筑业","商业服务","贸易/批发/零售/租赁业","文体教育/工艺美术","生产/加工/制造","交通/运输/物流/仓储"
            ,"服务业","文化/传媒/娱乐/体育","能源/矿产/环保","政府/非营利机构","农/林/牧/渔/其他","智能家居","汽车","游戏&电竞"
            ,"消费类电子","教程","科技资讯","科学实验","旅行","Vlog","音乐+","其他","视频","微信","微博","ACME官网广告banner位（官广）"
    ,"ACME官方","acme宣传号","ACME官方","ACME X","男士","女士","18~25岁","26~35岁","36~45岁","46岁+"
    ,"一线","二线","三线","技术人才","时尚达人","社会精英","高端白领","5W以下","5~15W","15~20W","20~50W"
            ,"弱","中","强","音乐","科技","吐槽","旅游","宅男","综艺","国产品牌","外资品牌","移动端","PC端","订阅号"
    ,"服务号","S","A","B","C"};

    /**
     * Codes are shifted down by 9, so code 10 gives constant[1]; code 0, code 9, codes 1 to 8 and
     * codes past the end all give constant[0].
     */
    public String getConstant(int index){
        if(index == 0){
            return constant[0];
        }else{
            try {
                // A negative or too-large index throws, and the catch turns that into constant[0].
                return constant[index - 9];
            }catch (Exception e){
                return constant[0];
            }

        }
    }
}
