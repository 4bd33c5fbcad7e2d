/*
 * Declares an empty class with no fields and no methods.
 */
package com.lanririo.costomer.bean;

public class CancelFrightBean {
}
