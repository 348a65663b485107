/*
 * Checks the contract management screen against a seeded test server. Two orders for advertiser 25
 * differ only in isInvoice, and a contract for the same advertiser waits on the second tab. The
 * first tab must show the order with isInvoice 1, with its number and amount, and must hide the
 * one with 0. Clicking ll_contract_history must then replace that list with the contract,
 * identified by its logistics number and id.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractManagementActivityTest {

    @Test
    public void listsTheInvoicedFinishedOrdersThenTheContractsOnTheOtherTab() throws Exception {
        Store store = TestServer.start();
        // Both orders share status 4 and advertiser 25, so isInvoice is the only field that can
        // decide which one the first tab lists.
        store.put("books", "{\"bookId\":901,\"bookNo\":\"B-T-1\",\"progName\":\"测试节目甲\",\"bookStatus\":4,\"isInvoice\":1,"
                + "\"salecpId\":25,\"sumMoney\":1500,\"creatTime\":1493610000000}");
        store.put("books", "{\"bookId\":902,\"bookNo\":\"B-T-2\",\"progName\":\"测试节目乙\",\"bookStatus\":4,\"isInvoice\":0,"
                + "\"salecpId\":25,\"sumMoney\":900,\"creatTime\":1493610000000}");
        store.put("contracts", "{\"contractid\":77,\"salecpid\":25,\"contractstatus\":4,\"actualvalue\":1500,"
                + "\"logisticsno\":\"SF-T-77\",\"creattime\":1493900000000}");

        ContractManagementActivity activity = Robolectric.setupActivity(ContractManagementActivity.class);
        View root = activity.getWindow().getDecorView();
        // The list fills from a server reply, so every assertion below assumes this wait has run
        // until the first programme name appears.
        TestServer.idleUntil(() -> Screens.shows(root, "测试节目甲"));
        assertTrue(Screens.shows(root, "订单号：B-T-1"));
        assertTrue(Screens.shows(root, "订单金额：1500 元"));
        assertFalse(Screens.shows(root, "测试节目乙"));

        root.findViewById(R.id.ll_contract_history).performClick();
        TestServer.idleUntil(() -> Screens.shows(root, "快递单号：SF-T-77"));
        assertTrue(Screens.shows(root, "合同编号：77"));
        assertFalse(Screens.shows(root, "测试节目甲"));
    }
}
