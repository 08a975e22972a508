package com.jalnomex.CursValutar;

import android.content.Context;
import android.content.Intent;

/**
 * Interface used to invoke charts execution.
 */
public interface IDemoChart {
  /** The chart name parameter. */
  String NAME = "name";
  /** The chart description parameter. */
  String DESC = "desc";

  /**
   * Executes the chart demo.
   * 
   * @param context the context
   * @return the built intent
   */
  Intent execute(Context context);
  
  /**
   * Gets the chart name.
   * 
   * @return the chart name
   */
  String getName();
  
  /**
   * Gets the chart description.
   * 
   * @return the chart description
   */
  String getDesc();
}
