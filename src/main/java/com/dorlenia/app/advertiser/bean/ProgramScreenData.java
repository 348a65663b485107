/*
 * Groups thirteen lists of ProgramTypeData, one per attribute, each with a plain getter and
 * setter. The getters return the stored list itself, so calling ProgramTypeData.setSelected on an
 * element changes the state held here and in every other holder of that same list. A list that was
 * never set reads as null, not as an empty list.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class ProgramScreenData {

    /**
     * Each list may hold any number of entries, including none or duplicates, and nothing here
     * sorts, filters or checks them.
     */
    private List<ProgramTypeData> sex;
    private List<ProgramTypeData> cityLevel;
    private List<ProgramTypeData> terminal;
    private List<ProgramTypeData> progLeiXing;
    private List<ProgramTypeData> people;
    private List<ProgramTypeData> ageLevel;
    private List<ProgramTypeData> incomeLevel;
    private List<ProgramTypeData> progType;
    private List<ProgramTypeData> interest;
    private List<ProgramTypeData> state;
    private List<ProgramTypeData> buyPower;
    /**
     * Unlike the camel-case fields around it, this name begins with capitals, and tools that map
     * fields by name use CPType exactly as written.
     */
    private List<ProgramTypeData> CPType;//广告主类型
    private List<ProgramTypeData> profession;//职业

    public List<ProgramTypeData> getProfession() {
        return profession;
    }

    public void setProfession(List<ProgramTypeData> profession) {
        this.profession = profession;
    }

    public List<ProgramTypeData> getCPType() {
        return CPType;
    }

    public void setCPType(List<ProgramTypeData> CPType) {
        this.CPType = CPType;
    }

    public List<ProgramTypeData> getSex() {
        return sex;
    }

    public void setSex(List<ProgramTypeData> sex) {
        this.sex = sex;
    }

    public List<ProgramTypeData> getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(List<ProgramTypeData> cityLevel) {
        this.cityLevel = cityLevel;
    }

    public List<ProgramTypeData> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<ProgramTypeData> terminal) {
        this.terminal = terminal;
    }

    public List<ProgramTypeData> getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(List<ProgramTypeData> progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public List<ProgramTypeData> getPeople() {
        return people;
    }

    public void setPeople(List<ProgramTypeData> people) {
        this.people = people;
    }

    public List<ProgramTypeData> getAgeLevel() {
        return ageLevel;
    }

    public void setAgeLevel(List<ProgramTypeData> ageLevel) {
        this.ageLevel = ageLevel;
    }

    public List<ProgramTypeData> getIncomeLevel() {
        return incomeLevel;
    }

    public void setIncomeLevel(List<ProgramTypeData> incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public List<ProgramTypeData> getProgType() {
        return progType;
    }

    public void setProgType(List<ProgramTypeData> progType) {
        this.progType = progType;
    }

    public List<ProgramTypeData> getInterest() {
        return interest;
    }

    public void setInterest(List<ProgramTypeData> interest) {
        this.interest = interest;
    }

    public List<ProgramTypeData> getState() {
        return state;
    }

    public void setState(List<ProgramTypeData> state) {
        this.state = state;
    }

    public List<ProgramTypeData> getBuyPower() {
        return buyPower;
    }

    public void setBuyPower(List<ProgramTypeData> buyPower) {
        this.buyPower = buyPower;
    }
}
