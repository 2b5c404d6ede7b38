// Host platform stand-in.
package kd.hr.hbp.formplugin.web;

import kd.bos.form.plugin.*;

public class HRDynamicFormBasePlugin extends AbstractFormPlugin {}
