/*
 * Carries a user's account data as parsed from server replies, with string key constants and
 * getters and setters for most fields. Gson fills the private fields directly by name, so renaming
 * a field breaks parsing of the matching JSON key. uuid, province, createdtime and updatetime are
 * public and have no accessors. isEmpty decides whether any identifying text is present, and
 * toString prints most accessor-backed fields for logging.
 */
package com.net.crowdfund.http;

import android.text.TextUtils;

/**
 * 用户信息实体类
 * 
 */
public class UserInfo
{

	public static final String USER_ID = "userid";
	public static final String USER_NAME = "username";
	public static final String PASSWORD = "password";
	public static final String TOKEN = "token";
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	public static final String STATE = "state";
	public static final String TYPE = "type";
	public static final String SEX = "sex";
	public static final String OLD_PASSWORD = "oldpassword";
	public static final String NEW_PASSWORD = "newpassword";
	public static final String NAME = "name";
	public static final String SIGN = "sign";
	public static final String PHOTO = "photo";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String GRADE = "grade";
	public static final String ROLE_ID = "roleId";
	public static final String AUTH_TYPE = "authType";
	public static final String AUTH_CODE = "authcode";

	/**
	 * 用户id
	 */
	private int userid;

	/**
	 * 用户名
	 */
	private String name;

	/**
	 * 用户类型
	 */
	private int type;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 用户状态
	 */
	private int state;

	/**
	 * 用户手机号码
	 */
	private String phone;

	/**
	 * 用户邮箱地址
	 */
	private String email;

	/**
	 * 用户签名
	 */
	private String sign;

	/**
	 * 头像
	 */
	private String photo;

	/**
	 * 地址
	 */
	private String address;

	/**
	 * 所属的市
	 */
	private int city;

	/**
	 * 用户等级
	 */
	private int grade;

	/**
	 * 角色 Id
	 * 
	 */
	private int roleId;

	/**
	 * 性别
	 */
	private int sex;

	/**
	 * Public with no getter or setter, so it is read and written directly; toString leaves it out.
	 */
	public String uuid;

	/**
	 * 身份认证的类型
	 */
	private int authType;

	/**
	 * 服务器返回的省
	 * 
	 */
	public int province;

	/**
	 * 创建时间
	 * 
	 */
	public long createdtime;

	/**
	 * 修改时间
	 */
	public long updatetime;

	/**
	 * 用户验证之后的 token
	 */
	private String token;

	/**
	 * The getters and setters below are plain pass-throughs with no checks, so null strings and
	 * any int values are stored exactly as given.
	 */
	public String getAddress()
	{
		return address;
	}

	public int getAuthType()
	{
		return authType;
	}

	public int getCity()
	{
		return city;
	}

	public String getEmail()
	{
		return email;
	}

	public int getGrade()
	{
		return grade;
	}

	public String getName()
	{
		return name;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getPhoto()
	{
		return photo;
	}

	public int getRoleId()
	{
		return roleId;
	}

	public int getSex()
	{
		return sex;
	}

	public String getSign()
	{
		return sign;
	}

	public int getState()
	{
		return state;
	}

	public String getToken()
	{
		return token;
	}

	public int getType()
	{
		return type;
	}

	public int getUserid()
	{
		return userid;
	}

	/**
	 * True only when phone, email and name are all null or empty. userid, token and the other
	 * fields are not examined, so a user with only an id set counts as empty.
	 */
	public boolean isEmpty()
	{
		return TextUtils.isEmpty(getPhone()) && TextUtils.isEmpty(getEmail()) && TextUtils.isEmpty(getName());
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAuthType(int authType)
	{
		this.authType = authType;
	}

	public void setCity(int city)
	{
		this.city = city;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setGrade(int grade)
	{
		this.grade = grade;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPhoto(String photo)
	{
		this.photo = photo;
	}

	public void setRoleId(int roleId)
	{
		this.roleId = roleId;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setUserid(int userid)
	{
		this.userid = userid;
	}

	@Override
	public String toString()
	{
		// Prints every accessor-backed field except sex, and none of uuid, province, createdtime
		// or updatetime.
		return "UserInfo{" + "authType=" + authType + ", userid=" + userid + ", name='" + name + '\'' + ", type=" + type + ", password='" + password + '\'' + ", state=" + state + ", phone='" + phone
			+ '\'' + ", email='" + email + '\'' + ", sign='" + sign + '\'' + ", photo='" + photo + '\'' + ", address='" + address + '\'' + ", city=" + city + ", grade=" + grade + ", roleId=" + roleId
			+ ", token='" + token + '\'' + '}';
	}
}
