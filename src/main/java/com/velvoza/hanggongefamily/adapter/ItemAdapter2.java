package com.velvoza.hanggongefamily.adapter;

/**
 * The type of SendArticleActivity's adapter field; the screen declares it and calls nothing on it.
 */
public class ItemAdapter2 {
}
