/*
 * Opens 备件管理 and checks that the station's parts are listed with description, price and stock,
 * including a part whose stock is 0.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertTrue;

import com.talvotec.JobTest;

import org.junit.Test;

public class StockCheckActivityTest extends JobTest {

    @Test
    public void showsTheStationsPartsWithTheirStock() {
        StockCheckActivity stock = start(ServiceScreens.openTool("备件管理"));
        // The rows come from the server, so the test waits for a known part code before reading
        // the window text.
        await("stock rows", () -> shown(stock.getWindow().getDecorView()).contains("备件编码:P3003"));
        String shown = shown(stock.getWindow().getDecorView());
        assertTrue(shown, shown.contains("备件描述:排水泵\n备件价格:85\n备件库存:3"));
        assertTrue(shown, shown.contains("备件描述:压缩机\n备件价格:650\n备件库存:0"));
    }
}
