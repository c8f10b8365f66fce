package norlatia.king.ship.com.notepad.other;

/**
 * Preference keys and stored values for the myPrafrance file. Changing a string leaves values
 * already saved under the old key unread.
 */
public class PrafranceObjects {
   /**
    * This is kept only in memory, so a new process starts locked again.
    */
   public static boolean mainActivityLockOver=false;
    public static String myPrafrance="MyPrafrance";
    // note panal prafrance
   public static String txtClr="txtclr";
   public static String backcr="backclr";
   public static String font="font";
   public static String txt="text";
   public static String na="na";
   public static String han="han";
   public static String noteTitle="notetitle";
   public static String noteCurrentTime="notecurrenttime";
   public static String noteCurrentDate="notecurrentdate";
   public static String isDonr="isdone";
    public static String noteClr="noteClr";
    public static String note="note";
    public static String noteFont="noteFont";
    public static String noteBackClr="noteBackClr";
    public static String PinNotesPos="pinnotespos";
    public static String isPasswordSet="ispasswordset";
    public static String recoveryEmail="recoveryemail";
    public static String recoeryMobile="recoveryMobile";
    public static String recoveryLuckyNbr="recoveryluckynbr";

    // todo list panal prafrance
  public static  String  todoListDoneTask="todoListDoneTask";
  public static  String  todoListToBDoneTask="todolisttobdonetask";
  public static  String  todoListTitle="todolittitle";
  public static  String  todoListDate="todoListdate";
  public static String todoListTime="todolisttime";
  public static String PinTodoPos="pintodopos";
    // remainder panal prafrance
   public static String remainderCurrentDate="remainderCurrentDate";
    public static String remainderCurrentTime="remainderCurrentTime";
    public static String remainderTxt="remainderTxt";
    public static String remainderSelectedDays="remainderRemainingDays";
    public static String remainderSelectedMonths="remainderRemainingmonths";
    public static String remainderSelectedyears="remainderRemainingyears";
    public static String remainderSelectedHours="remainderRemainingHours";
    public static String remainderSelectedMints="remainderRemainingMints";
    public static String remainderRingTonePos="remAINDERringtonepos";
    public static  String remainderTxtFont="remainderTxtFont";
    public static String remainderTxtClr="remainderTxtClr";
    public static String remainderBackClr="remainderBackClr";
    public static String remainderSnoozeOn="remainderSnoozeOn";
    public static String remainderSnoozeTime="remainderSnoozeTime";
    public static String remainderIsSeen="remainderIsseen";
    public static String pandingRemainderOpen="pandingRemainderOpen";
    /**
     * It has no initial value and stays null until assigned.
     */
    public static String remainderInPutMode;
    // wallpaper and tone maintain
    public static String remainderBackgroundWallPos="remainderbackgroundwallpos";
    public static String lockBackgroundWallPos="lockbackgroundwallpos";
    //password
    public static String passwordType="passwordtype";
    public static String password="password";
    /**
     * These are values stored under passwordType and compared with matches(), so
     * regular-expression characters in them would change the comparison.
     */
    public static String pattern="pattern";
    public static String pin="pin";
    public static String checkActive="checkactive";
    public static String isNotePadLocked="isnotepadlocked";
    public static String edit="edit";
    public static String add="add";
    // dairy
    public static String dairyText="dairytext";
    public static String dairyTextFont="dairytextFont";
    public static String dairyTextClr="dairytextclr";
    public static String dairyBackClr="dairybackclr";
    public static String dairyTime="dairyTime";
    public static String dairyDate="dairydate";
    //download
    public static String notesDownloadPath="Notes";
    public static String toDoListDownloadPath="Todo List";
    public static String diarydownloadPath="Diary";
    //showcase
    public static String showcasePlayRing="showcasePlayRing";
    /**
     * These showOnce ids need distinct strings. Two tips sharing an id would share one seen flag,
     * and the second would never appear.
     */
    public static String showCaseSeeWallpaper="showcaseseewallpaper";
    public static String showcaseSelectWallpaper="showcaseSelectWallpaper";
    //add
    public static String showcaseSetRing="showcaseSetRing";
    public static String showCaseTime="showcasedate";
    public static String showCaseCatagries="showcasecatagries";
    public static String showCaseTile="showcasetitle";
    public static String showCaseDate="showcasetime";
    public static String showCaseText="showcaseText";
    public static String showcaseRemainingTime="showcaseremainingtime";
    //main
    public static String showCaseOption="showcaseOption";
    public static String showCaseSetting="showcaseSetting";
    public static String showCaseCreate="showcaseCreate";
    public static String showCaseDel="showcasedel";
    public static String showCaseEdit="showcaseedit";
    public static String showCaseClickToSee="showcaseClicktosee";
    public static String showCasesave="showcaseSave";
    //todo list
    public static String showcasecheckbox="showcasecheckbox";
    public static String showCaseAddListItem="showcaseaddlistitem";
    public static String showCasepinHead="showcasepinhead";
}
