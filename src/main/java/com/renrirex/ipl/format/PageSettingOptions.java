/*
 * Pairs page options with generator options, both created as defaults when an instance is built.
 * clone deep-copies each part through its own clone method, which is how JPageDialog gets a
 * separate copy to edit.
 */
package com.renrirex.ipl.format;

public class PageSettingOptions {

  public PageSettingOptions () {
  }
  
  public PageOptions getPageOptions () {
	return m_PageOptions;
  }
  
  public void setGeneratorOptions(GeneratorOptions options) {
    m_GeneratorOptions = options;
  }

  public void setPageOptions(PageOptions options) {
	m_PageOptions = options;
  }

  public GeneratorOptions getGeneratorOptions() {
    return m_GeneratorOptions;
  }

	public Object clone() {
	  PageSettingOptions result = new PageSettingOptions();
	  result.m_GeneratorOptions =(GeneratorOptions) m_GeneratorOptions.clone();
	  result.m_PageOptions = (PageOptions) m_PageOptions.clone();
	  return result;
	}

	private PageOptions m_PageOptions = new PageOptions();
	private GeneratorOptions m_GeneratorOptions = new GeneratorOptions();
}
