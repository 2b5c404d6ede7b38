/*
 * Builds a read-only card list of one person's roles in one project and rebuilds it on new data
 * and whenever the "onlyvalid" field changes. getTeamMemberRole queries current-version team
 * member role records for the "project" and "personId" show parameters, newest join date first.
 * setValueToEntryEntity then replaces every "entryentity" row with display text for each record.
 * Extra entry fields are those outside the default ignore set and the "excludeExtendFields"
 * parameter. getExtendFieldList supplies them both to widen the query's select list and to fill
 * rows, where convertValue turns each into a string by property type.
 */
package kd.hr.ptmm.formplugin.web.member;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.TableValueSetter;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.FormShowParameter;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.login.utils.DateUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRInteDateTimeUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;
import kd.hr.ptmm.business.domain.repository.TeamMemberRoleRepository;
import kd.hr.ptmm.business.domain.service.PTMMServiceFactory;
import kd.hr.ptmm.common.constants.member.TeamMemberRoleConstants;
import kd.hr.ptmm.common.constants.member.TeamWorkRecordConstants;
import kd.hr.ptmm.common.enums.PersonServiceStatusEnum;

import org.apache.http.util.Asserts;

/**
 * <p>团队花名册工作记录插件表单类
 *
 */
public class TeamWorkRecordPlugin extends HRDynamicFormBasePlugin implements TeamMemberRoleConstants, TeamWorkRecordConstants {

    @Override
    public void afterCreateNewData(EventObject eventObject) {
        super.afterCreateNewData(eventObject);
        // The first load asks for all service states, the same as "onlyvalid" being off.
        DynamicObject[] teamMemberRoles = getTeamMemberRole();
        setValueToEntryEntity(teamMemberRoles);

    }

    @Override
    public void propertyChanged(PropertyChangedArgs propertyChangedArgs) {
        super.propertyChanged(propertyChangedArgs);
        IDataEntityProperty property = propertyChangedArgs.getProperty();
        if(HRStringUtils.equals(property.getName(),"onlyvalid")){
            // Only the first change-set entry is read, and its new value is cast to boolean, so
            // the list is reloaded either with serving records only or with all records.
            boolean isOnlyValid = (boolean) propertyChangedArgs.getChangeSet()[0].getNewValue();
            DynamicObject[] teamMemberRole = getTeamMemberRole(isOnlyValid);
            setValueToEntryEntity(teamMemberRole);
        }
    }

    /**
     * Rows are rebuilt from scratch: the existing entry data is deleted, then one row per record
     * is batch-created in the query's order, and updateView is needed for the rebuilt rows to
     * appear.
     */
    private void setValueToEntryEntity(DynamicObject[] teamMemberRoles) {

        AbstractFormDataModel model = this.getModel();
        // 将模型数据更改入口设置为否
        model.beginInit();

        model.deleteEntryData("entryentity");

        TableValueSetter tableValueSetter = new TableValueSetter();
        CardEntry cardEntry = this.getView().getControl("entryentity");
        // Hides the "cardentryflexpanelap1" panel on the last card only; for example, with 3
        // records the index is 2.
        cardEntry.setChildVisible(false, teamMemberRoles.length-1, "cardentryflexpanelap1");
        // 获取扩展字段集合

        List<String> extendFieldList = this.getExtendFieldList();
        // Each addField call appends this record's value for that field, so record i becomes row i
        // when the rows are created at the end.
        for (int i = 0; i < teamMemberRoles.length; i++) {
            DynamicObject dynamicObject = teamMemberRoles[i];
            // 任职开始日期
            tableValueSetter.addField("startdate", HRInteDateTimeUtil.formatDate("ptmm_teammemberrole", "joindate", dynamicObject.getDate("joindate")));

            // Besides returning the text, getEndDate may hide the "lbl_to" label on card i.
            tableValueSetter.addField("enddate",this.getEndDate(cardEntry, i, dynamicObject));

            // 项目团队名称
            String projectTeamName = dynamicObject.getDynamicObject("projectteam").getString("name");
            tableValueSetter.addField("projectteam", projectTeamName);
            // 项目角色名称
            String projectRoleName = dynamicObject.getDynamicObject("projectrole").getString("name");
            tableValueSetter.addField("projectrole", projectRoleName);
            // 负责人标识
            String isPrincipal = dynamicObject.getString("isprincipal");
            tableValueSetter.addField("isprincipal", isPrincipal);
            // The principal label is shown only when the stored isprincipal string equals "1" and
            // is hidden on every other card.
            cardEntry.setChildVisible(HRStringUtils.equals(isPrincipal, "1"), i, "lblisprincipal");
            //任职状态
            tableValueSetter.addField("servicestatus", dynamicObject.getString("servicestate"));
            //所属行政组织名称
            String belongAdminOrgName = dynamicObject.getDynamicObject("projectteam").getDynamicObject("belongadminorg").getString("name");
            tableValueSetter.addField("adminorg", belongAdminOrgName);
            //角色类型
            DynamicObject roleType = dynamicObject.getDynamicObject("projectrole").getDynamicObject("roletype");
            // A role with no role type shows "-" instead of a name.
            tableValueSetter.addField("roletype", (Objects.isNull(roleType)) ? "-" : roleType.getString("name"));
            //是否主要负责人
            boolean mainInCharge = dynamicObject.getDynamicObject("projectrole").getBoolean("mainpeoincharge");
            tableValueSetter.addField("ismaincharge", (mainInCharge) ? "1" : "0");
            //团组主管
            tableValueSetter.addField("teamsupervisor", this.getTeamSupervisor(dynamicObject.getDynamicObject("projectteam").getLong("id"), dynamicObject.getDynamicObject("projectrole")));

            //拓展字段
            for (String extendField : extendFieldList) {
                // The entry field name is looked up on the role record's own type, so the record's
                // property decides how the value is converted to text.
                DynamicProperty extendFieldProp = dynamicObject.getDynamicObjectType().getProperty(extendField);
                tableValueSetter.addField(extendField,this.convertValue(dynamicObject.get(extendField),extendFieldProp));
            }
        }
        model.batchCreateNewEntryRow("entryentity", tableValueSetter);
        // 将模型数据更改入口设置成是
        model.endInit();
        // 刷新界面
        this.getView().updateView("entryentity");
    }

    /**
     * Returns the entry's item property names minus the ignore set. For example,
     * excludeExtendFields "remark, level" adds "remark" and "level" after trimming. A parameter
     * that is not a String is ignored.
     */
    private List<String> getExtendFieldList() {

        Set<String> excludeExtendFieldSet = getDefaultIgnoreFieldSet();
        Object excludeExtendFields = this.getView().getFormShowParameter().getCustomParam("excludeExtendFields");
        if(excludeExtendFields instanceof String){
            String[] split = ((String) excludeExtendFields).split(",");
            for (String field : split) {
                excludeExtendFieldSet.add(field.trim());
            }
        }

        //拓展字段
        DynamicObjectType collectionItemPropertyType = ((DynamicCollectionProperty) this.getModel().getDataEntityType().getProperty("entryentity")).getDynamicCollectionItemPropertyType();
        return collectionItemPropertyType.getProperties().stream().map(IMetadata::getName).filter(key -> !excludeExtendFieldSet.contains(key)).collect(Collectors.toList());
    }

    /**
     * These names cover the identity fields and the fields setValueToEntryEntity fills explicitly,
     * so they are never treated as extend fields or added to the query.
     */
    private Set<String> getDefaultIgnoreFieldSet() {
        Set<String> fieldSet = new HashSet<>();
        fieldSet.add("id");
        fieldSet.add("seq");
        fieldSet.add("ismaincharge");
        fieldSet.add("isprincipal");
        fieldSet.add("projectrole");
        fieldSet.add("projectteam");
        fieldSet.add("teamsupervisor");
        fieldSet.add("roletype");
        fieldSet.add("servicestatus");
        fieldSet.add("startdate");
        fieldSet.add("enddate");
        fieldSet.add("adminorg");
        return fieldSet;
    }


    /**
     * 获取结束日期
     */

    private Object getEndDate(CardEntry cardEntry, int rowIndex, DynamicObject dynamicObject) {
        // Any state other than EXITED shows the localized "至今" text and hides the "to" label.
        // Exited records show the quit date, formatted for the quitdate field.
        Object endDate;
        if(!HRStringUtils.equals(dynamicObject.getString("servicestate"), PersonServiceStatusEnum.EXITED.getCode())){
            endDate = ResManager.loadKDString("至今", "TeamWorkRecordPlugin_0", "hr-ptmm-formplugin");
            cardEntry.setChildVisible(false, rowIndex, "lbl_to");
        }else{
            endDate = HRInteDateTimeUtil.formatDate("ptmm_teammemberrole", "quitdate", dynamicObject.getDate("quitdate"));
        }
        return endDate;
    }

    /**
     * Supervisors come from the work role service for this role within this team. Their names are
     * joined with commas; for example, two persons A and B give "A,B", and none give "-".
     */
    private String getTeamSupervisor(long projectTeamId, DynamicObject roleDO) {
        DynamicObject[] roleSuperPerson = PTMMServiceFactory.workRoleHrService.getRoleSuperPerson(roleDO.getLong("id"), projectTeamId);
        if(roleSuperPerson.length == 0){
            return "-";
        }
        List<String> personNameList = Arrays.stream(roleSuperPerson).map(dy -> dy.getString("person.name")).collect(Collectors.toList());
        return CollectionUtils.isEmpty(personNameList) ? "-" : Joiner.on(",").join(personNameList);
    }


    private DynamicObject[] getTeamMemberRole() {
        return getTeamMemberRole(false);
    }

    /**
     * The select list is the fixed fields plus the extend fields. The filters match the project
     * identifier, the person and the current version, and add the SERVING state only when
     * isOnlyValid is true.
     */
    private DynamicObject[] getTeamMemberRole(boolean isOnlyValid) {
        // 1.构建查询参数：项目团队成员角色关联人员和角色,根据人员标识筛选任职信息；
        String selectProperties = String.join(",", "joindate", "quitdate", "projectteam", "projectrole", "isprincipal", "servicestate",
                "teammember", "person","projectmember");
        String extendFields = String.join(",", getExtendFieldList());
        selectProperties = String.join(",", selectProperties, extendFields);
        QFilter projectQFilter = new QFilter("projectmember.projectidentify", "=", this.getProject());
        projectQFilter.and(new QFilter("person", "=", this.getPersonId()));
        QFilter currentVQFilter = new QFilter("iscurrentversion", "=", "1");
        QFilter statusQFilter = null;
        if(isOnlyValid){
            statusQFilter = new QFilter("servicestate", "=", PersonServiceStatusEnum.SERVING.getCode());
        }
        // 1.1构建排序
        String orderBy = String.join(" ", "joindate", "desc");
        // 2.查询
        List<QFilter> qFilterList = new ArrayList<>();
        qFilterList.add(projectQFilter);
        qFilterList.add(statusQFilter);
        qFilterList.add(currentVQFilter);
        // Records are ordered by joindate descending, so the card for the most recent role comes
        // first.
        return TeamMemberRoleRepository.getInstance().query(selectProperties, qFilterList.toArray(new QFilter[0]), orderBy);
    }

    /**
     * The "project" custom parameter is required, and Asserts.notNull throws IllegalStateException
     * when it is missing. Its string form is matched against projectmember.projectidentify.
     */
    private String getProject() {
        FormShowParameter showParameter = this.getView().getFormShowParameter();
        Object projectName = showParameter.getCustomParam("project");
        Asserts.notNull(projectName, "project");

        return String.valueOf(projectName);
    }

    /**
     * The parameter goes through String.valueOf before Long.parseLong, so either a number or a
     * numeric string works. A non-numeric value throws NumberFormatException.
     */
    private long getPersonId() {
        FormShowParameter showParameter = this.getView().getFormShowParameter();
        Object id = showParameter.getCustomParam("personId");
        Asserts.notNull(id, "personId");

        return Long.parseLong(String.valueOf(id));
    }

    /**
     * 将属性值按属性类型转化为字符串
     *
     * @param value 属性值
     * @param prop 属性类型
     * @return 字符串
     */
    private String convertValue(Object value, IDataEntityProperty prop) {
        // A missing value becomes an empty string whatever the property type.
        if (value == null) {
            return "";
        }
        //基础资料类型
        if (prop instanceof BasedataProp) {
            //获取名称属性
            DynamicProperty nameProperty = ((DynamicObject) value).getDynamicObjectType().getProperty("name");
            // A referenced basedata whose type has no "name" property yields an empty string.
            if(nameProperty != null){
                return ((DynamicObject) value).getString("name");
            }
            return "";
        } else if (prop instanceof MulBasedataProp) {
            //多选基础资料
            return getMultiBaseDataString((MulBasedataDynamicObjectCollection) value);
        } else if (prop instanceof ComboProp) {
            // The stored value is cast to String and passed to the combo property's getItemByName,
            // whose result is returned.
            return ((ComboProp) prop).getItemByName((String) value);
        } else if (prop instanceof DateTimeProp) {
            // Date and time values are formatted with DateUtils.formatDate. Any other type falls
            // through to toString.
            return DateUtils.formatDate((Date) value);
        }
        return value.toString();
    }

    /**
     * Joins the names of the objects referenced by each entry's "fbasedataid" with commas. Entries
     * with no reference or no name property are skipped without leaving an empty slot, so [A,
     * null, B] gives "A,B".
     */
    private String getMultiBaseDataString(MulBasedataDynamicObjectCollection collection){
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < collection.size(); index++) {
            DynamicObject dynamicObject = collection.get(index);
            //基础资料对象
            final DynamicObject fbasedataid = dynamicObject.getDynamicObject("fbasedataid");
            if(fbasedataid != null && fbasedataid.getDynamicObjectType().getProperty("name") != null){
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(fbasedataid.getString("name"));
            }
        }
        return sb.toString();
    }



}
