package com.midedor.chefu.common.ui.common;

/**
 * The data source a paged presenter holds; the presenters ask nothing of it yet.
 */
public interface DataManager {
}
